/*
 * Small working replacement, written for this app, for the ConvenientBanner library
 * (com.bigkoo.convenientbanner), which no registry serves: the page click callback.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /**
     * position is the index of the tapped page's item in the list given to setPages.
     */
    void onItemClick(int position);
}
