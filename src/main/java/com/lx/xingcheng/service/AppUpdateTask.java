/*
 * Runnable that shows a long toast about a newer version. It then counts itself as one finished
 * job on the shared VersionService counter and stops the service when the count reaches 4.
 */
package com.lx.xingcheng.service;

import android.widget.Toast;

/**
 * 服务器上有新版本时在主线程提示用户更新。服务不能弹出对话框，用Toast提示，
 * 更新在"设置 - 当前版本"中进行
 */
class AppUpdateTask implements Runnable {
  final VersionService service;

  AppUpdateTask(VersionService versionService)
  {
    this.service = versionService;
  }

  @Override
  public void run() {
    Toast.makeText(service, "发现最新版本，请在设置中更新", Toast.LENGTH_LONG).show();
    // Locking on the service keeps the increment and the check together, so two finishing tasks
    // cannot both read the same count.
    synchronized (service) {
      service.finishedCount = (1 + service.finishedCount);
      if (service.finishedCount == 4) service.stopSelf();
    }
  }
}
