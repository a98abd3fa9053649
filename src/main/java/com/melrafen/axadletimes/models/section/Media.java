package com.melrafen.axadletimes.models.section;

/**
 * A category's meta as the site sends it under cmb2: its image. Also the category's cmb2 column.
 */
public class Media {

    private Image image;

    public Image getImage() {
        return image;
    }

    /** A category image and its thumbnail. */
    public static class Image {

        private String url;
        private String thumbnail;

        public String getUrl() {
            return url;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
