package com.bigkoo.convenientbanner.b;

public interface a<Holder> {
    Holder createHolder();
}
