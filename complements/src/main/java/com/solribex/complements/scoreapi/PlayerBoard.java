/*
 * Generic board contract: values of type V stored by line key N, under a board name of type S.
 */
package com.solribex.complements.scoreapi;

import java.util.Map;

public interface PlayerBoard<V, N, S>
{
  public V get(N line);
  
  public void set(V value, N line);
  
  public void remove(N line);
  
  public void delete();
  
  public S getName();
  
  public void setName(S name);
  
  public Map<N, V> getLines();
}
