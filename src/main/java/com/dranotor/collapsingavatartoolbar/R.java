package com.dranotor.collapsingavatartoolbar;

public final class R {
    private R() {}

    public static final class attr {
        public static final int collapsedImageSize = 0x7f0400ec;
        public static final int collapsedPadding = 0x7f0400ed;
        public static final int collapsedTextSize = 0x7f0400ee;
        public static final int expandedImageSize = 0x7f04013a;
        public static final int expandedPadding = 0x7f04013b;
        public static final int expandedTextSize = 0x7f04013c;

        private attr() {}
    }

    public static final class dimen {
        public static final int default_collapsed_image_size = 0x7f0700d1;
        public static final int default_collapsed_padding = 0x7f0700d2;
        public static final int default_collapsed_text_size = 0x7f0700d3;
        public static final int default_expanded_image_size = 0x7f0700d4;
        public static final int default_expanded_padding = 0x7f0700d5;
        public static final int default_expanded_text_size = 0x7f0700d6;

        private dimen() {}
    }

    public static final class id {
        public static final int cat_avatar = 0x7f0900ae;
        public static final int cat_title = 0x7f0900af;

        private id() {}
    }

    public static final class styleable {
        /** Attributes that can be used with a CollapsingAvatarToolbar.
           @see #CollapsingAvatarToolbar_collapsedImageSize
           @see #CollapsingAvatarToolbar_collapsedPadding
           @see #CollapsingAvatarToolbar_collapsedTextSize
           @see #CollapsingAvatarToolbar_expandedImageSize
           @see #CollapsingAvatarToolbar_expandedPadding
           @see #CollapsingAvatarToolbar_expandedTextSize
         */
        public static final int[] CollapsingAvatarToolbar = {
            0x7f0400ec, 0x7f0400ed, 0x7f0400ee, 0x7f04013a,
            0x7f04013b, 0x7f04013c
        };
        /** <p>This symbol is the offset where the {@link com.dranotor.collapsingavatartoolbar.R.attr#collapsedImageSize}
          attribute's value can be found in the {@link #CollapsingAvatarToolbar} array.
         * @attr name com.dranotor.collapsingavatartoolbar:collapsedImageSize
         */
        public static final int CollapsingAvatarToolbar_collapsedImageSize = 0;
        /** <p>This symbol is the offset where the {@link com.dranotor.collapsingavatartoolbar.R.attr#collapsedPadding}
          attribute's value can be found in the {@link #CollapsingAvatarToolbar} array.
         * @attr name com.dranotor.collapsingavatartoolbar:collapsedPadding
         */
        public static final int CollapsingAvatarToolbar_collapsedPadding = 1;
        /** <p>This symbol is the offset where the {@link com.dranotor.collapsingavatartoolbar.R.attr#collapsedTextSize}
          attribute's value can be found in the {@link #CollapsingAvatarToolbar} array.
         * @attr name com.dranotor.collapsingavatartoolbar:collapsedTextSize
         */
        public static final int CollapsingAvatarToolbar_collapsedTextSize = 2;
        /** <p>This symbol is the offset where the {@link com.dranotor.collapsingavatartoolbar.R.attr#expandedImageSize}
          attribute's value can be found in the {@link #CollapsingAvatarToolbar} array.
         * @attr name com.dranotor.collapsingavatartoolbar:expandedImageSize
         */
        public static final int CollapsingAvatarToolbar_expandedImageSize = 3;
        /** <p>This symbol is the offset where the {@link com.dranotor.collapsingavatartoolbar.R.attr#expandedPadding}
          attribute's value can be found in the {@link #CollapsingAvatarToolbar} array.
         * @attr name com.dranotor.collapsingavatartoolbar:expandedPadding
         */
        public static final int CollapsingAvatarToolbar_expandedPadding = 4;
        /** <p>This symbol is the offset where the {@link com.dranotor.collapsingavatartoolbar.R.attr#expandedTextSize}
          attribute's value can be found in the {@link #CollapsingAvatarToolbar} array.
         * @attr name com.dranotor.collapsingavatartoolbar:expandedTextSize
         */
        public static final int CollapsingAvatarToolbar_expandedTextSize = 5;

        private styleable() {}
    }
}
