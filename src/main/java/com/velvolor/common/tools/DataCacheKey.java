/*
 * Combines two Glide keys so that equality, hashing and the disk-cache digest all depend on both.
 * Neither may be null, since every method calls through them.
 */
package com.velvolor.common.tools;

import com.bumptech.glide.load.Key;
import java.security.MessageDigest;

/**
 * The disk-cache key of a source's data: the source key with the load's signature.
 */
public final class DataCacheKey implements Key {
    public final Key sourceKey;
    public final Key signature;

    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataCacheKey && sourceKey.equals(((DataCacheKey) o).sourceKey) && signature.equals(((DataCacheKey) o).signature);
    }

    @Override
    public int hashCode() {
        return 31 * sourceKey.hashCode() + signature.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Source first, then signature: the digest depends on this order, so swapping it changes
        // every stored entry's key.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }
}
