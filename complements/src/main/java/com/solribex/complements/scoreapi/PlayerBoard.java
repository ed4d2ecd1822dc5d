package com.solribex.complements.scoreapi;

import java.util.Map;

/**
 * Holds values V keyed by line N, with a title of type S. set takes the value before the line.
 */
public abstract interface PlayerBoard<V, N, S>
{
  public abstract V get(N line);
  
  public abstract void set(V value, N line);
  
  public abstract void remove(N line);
  
  public abstract void delete();
  
  public abstract S getName();
  
  public abstract void setName(S name);
  
  public abstract Map<N, V> getLines();
}
