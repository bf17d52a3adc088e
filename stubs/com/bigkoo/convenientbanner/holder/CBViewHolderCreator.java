/*
 * Small working replacement, written for this app, for the ConvenientBanner library
 * (com.bigkoo.convenientbanner), which no registry serves: the factory of page holders.
 */
package com.bigkoo.convenientbanner.holder;

/**
 * Gives a new {@link Holder} for each page the banner builds.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
