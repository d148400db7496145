package com.jaldeza.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that holds a banner ad.
 */
public class AdBanner extends FrameLayout {
	/**
	 * Only the Context constructor exists, so this view cannot be inflated from XML.
	 */
	public AdBanner(Context context) {
		super(context);
	}
}
