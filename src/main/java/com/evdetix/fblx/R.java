package com.evdetix.fblx;

public final class R {
	
	public static final class string {
		public static final int app_name = 0x7f07006e;
	}
	
	public static final class style {
        // style of unity player activity
    	public static final int UnityThemeSelector = 0x7f090003;
	}
	
	public static final class drawable {
        public static final int app_icon = 0x7f020000;
	}

}
