/*
 * Converts objects to TemplateModels. Existing models pass through, and ModelAdapters yield their
 * own model. Anything else is built by the subclass's create. When setCacheEnabled(true) has been
 * called and isCacheable accepts the source, results are kept in a map keyed by source under soft
 * references, so the collector may drop them. Cleared entries are purged before each insert.
 */
package com.velvolor.common.tools;

import freemarker.ext.util.IdentityHashMap;
import freemarker.template.TemplateModel;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Map;

public abstract class SoftCache {

  /**
   * setCacheEnabled sets these together; cache and referenceQueue are null while caching is off.
   */
  public boolean useCache = false;
  public Map cache = null;
  public ReferenceQueue referenceQueue = null;

  public synchronized void setCacheEnabled(boolean value)
  {
    useCache = value;
    if (value)
    {
      cache = new IdentityHashMap();
      referenceQueue = new ReferenceQueue();
    }
    else
    {
      cache = null;
      referenceQueue = null;
    }
  }

  public TemplateModel getOrCreate(Object src)
  {
    if (src instanceof TemplateModel)
    {
      return (TemplateModel) src;
    }
    else if (src instanceof ModelAdapter)
    {
      return ((ModelAdapter)src).getModel();
    }
    else
    {
      // Uncacheable sources, or any source while caching is off, get a fresh model on every call.
      if (!useCache || !isCacheable(src))
      {
        return create(src);
      }

      TemplateModel model = getCached(src);
      if (model == null)
      {
        model = create(src);
        // Two threads missing on the same key may both create a model; the later put replaces the
        // earlier entry.
        cacheValue(model, src);
      }

      return model;
    }
  }

  public abstract boolean isCacheable(Object source);

  public abstract TemplateModel create(Object source);

  public final TemplateModel getCached(Object key)
  {
    CacheEntry cacheEntry = null;
    synchronized (cache)
    {
      cacheEntry = (CacheEntry) cache.get(key);
    }
    // A soft reference cleared by the collector reads as null, so getOrCreate rebuilds the model.
    return cacheEntry == null ? null : cacheEntry.getValue();
  }

  public void clearCache()
  {
    Map map = cache;
    if (map != null)
    {
      synchronized (map)
      {
        cache.clear();
      }
    }
  }

  public final void cacheValue(TemplateModel model, Object key)
  {
    synchronized (cache)
    {
      // 先移除已被回收的条目
      while (true)
      {
        CacheEntry entry = (CacheEntry) referenceQueue.poll();
        if (entry == null)
        {
          break;
        }

        // Collected models enqueue their entries, and removing those entries by key stops cleared
        // entries from piling up in the map.
        cache.remove(entry.key);
      }

      cache.put(key, new CacheEntry(model, key, referenceQueue));
    }
  }

  public static final class CacheEntry extends SoftReference
  {
    public Object key;

    public CacheEntry(TemplateModel value, Object key, ReferenceQueue rq)
    {
      super(value, rq);
      this.key = key;
    }

    public TemplateModel getValue()
    {
      return (TemplateModel) get();
    }
  }
}
