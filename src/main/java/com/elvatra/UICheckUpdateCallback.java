/*
 * Callback the UI implements to learn that an update check has completed.
 */
package com.elvatra;

public interface UICheckUpdateCallback 
{
  /**
   * 检测更新完成
   */
  void onCheckComplete();
}
