package be.galnerio.bluemobileandroid.core.contextmanager;

import be.galnerio.bluemobileandroid.model.Product;

/**
 * Contract for caching products and finding one again by part number; it is bound to
 * ContextManagerImpl.
 */
public interface ProductCacheManager {
    void cacheProduct(Product product);

    Product getProductFromCache(String partNumber);
}
