package androidx.coordinatorlayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int coordinatorLayoutStyle = 2130968858;
        public static int keylines = 2130969129;
        public static int layout_anchor = 2130969140;
        public static int layout_anchorGravity = 2130969141;
        public static int layout_behavior = 2130969142;
        public static int layout_dodgeInsetEdges = 2130969187;
        public static int layout_insetEdge = 2130969196;
        public static int layout_keyline = 2130969197;
        public static int statusBarBackground = 2130969527;

        private attr() {
        }
    }

    public static final class id {
        public static int bottom = 2131361897;
        public static int end = 2131361977;
        public static int left = 2131362105;
        public static int none = 2131362182;
        public static int right = 2131362224;
        public static int start = 2131362287;
        public static int top = 2131362339;

        private id() {
        }
    }

    public static final class style {
        public static int Widget_Support_CoordinatorLayout = 2131887207;

        private style() {
        }
    }

    public static final class styleable {
        public static int CoordinatorLayout_Layout_android_layout_gravity;
        public static int CoordinatorLayout_keylines;
        public static int CoordinatorLayout_statusBarBackground = 1;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;
        public static int[] CoordinatorLayout = {2130969129, 2130969527};
        public static int[] CoordinatorLayout_Layout = {16842931, 2130969140, 2130969141, 2130969142, 2130969187, 2130969196, 2130969197};

        private styleable() {
        }
    }
}
