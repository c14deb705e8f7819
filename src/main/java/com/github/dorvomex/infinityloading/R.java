package com.github.dorvomex.infinityloading;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int infl_backColor = 2130969034;
        public static final int infl_drawBack = 2130969035;
        public static final int infl_progressColor = 2130969036;
        public static final int infl_reverse = 2130969037;
        public static final int infl_strokeWidth = 2130969038;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] InfinityLoading = {
                R.attr.infl_backColor,
                R.attr.infl_drawBack,
                R.attr.infl_progressColor,
                R.attr.infl_reverse,
                R.attr.infl_strokeWidth
        };
        public static final int InfinityLoading_infl_backColor = 0;
        public static final int InfinityLoading_infl_drawBack = 1;
        public static final int InfinityLoading_infl_progressColor = 2;
        public static final int InfinityLoading_infl_reverse = 3;
        public static final int InfinityLoading_infl_strokeWidth = 4;
    }

}
