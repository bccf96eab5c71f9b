package com.example.administrator.doudou.model;

/**
 * A cart row as SureGoodAdapter shows it: picture, caption and price, in DataBean.ListBean.
 */
public class ShopCartModel {

    public static class DataBean {

        public static class ListBean {
            private String cpic;
            private String caption;
            private String price;

            public String getCpic() {
                return cpic;
            }

            public String getCaption() {
                return caption;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
