package com.bigkoo.convenientbanner.b;

/**
 * Factory the adapter calls for a new holder for each page.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
