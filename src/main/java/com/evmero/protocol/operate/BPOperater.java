/*
 * Starts and stops a BP measurement on the device and turns each reply into progress updates for
 * an IBPDetectDataListener. startDetectBP and stopDetectBP pick a command by detection mode, flip
 * the shared isDetecting flag and write the command through the inherited send. Each reply passes
 * through handler, which parses it into a BpData. While measuring, handler either forwards that
 * data directly, when the device reports its own progress, or simulates progress on a
 * single-thread scheduled executor.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.VPOperateAbstarct;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBPDetectDataListener;
import com.evmero.protocol.model.datas.BpData;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.profile.VPProfile;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BPOperater extends VPOperateAbstarct {


    @Override
    public void startDetectBP(BluetoothClient mClient, String mac,BleWriteResponse bleWriteResponse, EBPDetectModel model) {
        VPLogger.i("血压操作-打开");
        isDetecting = true;
        byte[] cmd = getStartDetectCmd(model);
        super.send(cmd, mClient, mac,bleWriteResponse);
    }

    @Override
    public void stopDetectBP(BluetoothClient mClient, String mac,BleWriteResponse bleWriteResponse, EBPDetectModel model) {
        isDetecting=false;
        VPLogger.i("血压操作-关闭");
        byte[] cmd = getStopDetectCmd(model);
        super.send(cmd, mClient, mac,bleWriteResponse);
    }

    /**
     * Private mode maps to READ_BP_PRIVATE; public mode and any other value fall back to
     * READ_BP_NORMAL. A null model throws NullPointerException at the switch, and the stop command
     * below follows the same rule.
     */
    private byte[] getStartDetectCmd(EBPDetectModel model) {
        byte[] result;
        switch (model) {
            case DETECT_MODEL_PRIVATE:
                result = VPProfile.READ_BP_PRIVATE;
                break;
            case DETECT_MODEL_PUBLIC:
                result = VPProfile.READ_BP_NORMAL;
                break;
            default:
                result = VPProfile.READ_BP_NORMAL;
                break;
        }
        return result;
    }

    private byte[] getStopDetectCmd(EBPDetectModel model) {
        byte[] result;
        switch (model) {
            case DETECT_MODEL_PRIVATE:
                result = VPProfile.CLOSE_BP_PRIVATE;
                break;
            case DETECT_MODEL_PUBLIC:
                result = VPProfile.CLOSE_BP_NORMAL;
                break;
            default:
                result = VPProfile.CLOSE_BP_NORMAL;
                break;
        }
        return result;
    }

    IBPDetectDataListener bpDetectDataListener;
    ScheduledExecutorService scheduledThreadPool;

    @Override
    public void handler(byte[] value, IListener bpDetectDataListener) {
        // The cast throws ClassCastException for a listener of another type. The stored listener
        // is reused by later single-argument calls and by the progress task, so this overload must
        // be called first.
        this.bpDetectDataListener = (IBPDetectDataListener) bpDetectDataListener;
        handler(value);
    }

    @Override
    public void handler(byte[] value) {
        BpData bpData = getBpData(value);
        if (!isDetecting) {
            VPLogger.i("结束测量");
            stopThreadpool();
        } else {
            // Byte 5 exists only in replies longer than six bytes. When it equals 1, the device
            // supplies real progress and the parsed data goes straight to the listener. Shorter
            // replies, or a flag other than 1, switch to simulated progress. Once stopDetectBP has
            // run, replies are parsed but never delivered.
            if (value.length > 6) {
                if (value[5] == 1) {
                    VPLogger.i("返回真实进度");
                    bpDetectDataListener.onDataChange(bpData);
                } else {
                    VPLogger.i("返回假进度");
                    getFakeProgress(bpData);
                }
            } else {
                getFakeProgress(bpData);
            }
        }
    }

    private void getFakeProgress(BpData bpData) {
        stopThreadpool();
        scheduledThreadPool = Executors.newSingleThreadScheduledExecutor();
        // Both pressures at 0 means no result yet, so a task ticks immediately and then every 1100
        // ms. Any non-zero pressure means the result is in: progress is forced to 100, sent once,
        // and the new executor is shut down.
        if (bpData.getHighPressure() == 0 && bpData.getLowPressure() == 0) {
            scheduledThreadPool.scheduleAtFixedRate(new RefreshProgress(bpData, bpDetectDataListener), 0, 1100, TimeUnit.MILLISECONDS);
        } else {
            bpData.setProgress(100);
            bpDetectDataListener.onDataChange(bpData);
            stopThreadpool();
        }
    }

    private void stopThreadpool() {
        if (scheduledThreadPool != null) {
            if (!scheduledThreadPool.isShutdown()) {
                scheduledThreadPool.shutdown();
            }
        }
    }

    private BpData getBpData(byte[] value) {
        BpData data = new BpData();
        if (value.length >= 6) {
            // Indexes 1 to 4 hold high pressure, low pressure, progress and status; index 0 is not
            // read. A reply shorter than six bytes returns a BpData on which none of these setters
            // was called.
            int[] datas = VpBleByteUtil.byte2HexToIntArr(value);
            int highPressure = datas[1];
            int lowPressure = datas[2];
            int progress = datas[3];
            int status = datas[4];
            if (value.length > 6) {
                int isHaveProgress = datas[5];
                if (isHaveProgress == 1) {
                    data.setHaveProgress(true);
                } else {
                    data.setHaveProgress(false);
                }
            }
            data.setHighPressure(highPressure);
            data.setLowPressure(lowPressure);
            data.setProgress(progress);
            // Status codes 1, 2, 4 and 5 are reported as busy; every other code, including 0 and
            // 3, is reported as normal.
            if ((status == 1) || (status == 2) || (status == 4) || (status == 5)) {
                data.setStatus(BPDetectStatus.STATE_BP_BUSY);
            } else {
                data.setStatus(BPDetectStatus.STATE_BP_NORMAL);
            }
        }
        return data;
    }

    private boolean isDetecting = false;

    class RefreshProgress implements Runnable {

        private IBPDetectDataListener bpDetectDataListener;
        private int progress;

        private BpData bpData;

        public RefreshProgress(BpData bpData, IBPDetectDataListener bpDetectDataListener) {
            this.bpData = bpData;
            this.bpDetectDataListener = bpDetectDataListener;
        }

        @Override
        public void run() {
            // progress starts at 0 in each new task and rises by 2 per tick, so it reaches 100 on
            // the 50th run, about 49 × 1100 ms ≈ 53.9 s after scheduling. The executor held in the
            // outer field is then shut down.
            progress += 2;
            VPLogger.i("返回假进度：" + progress);
            bpData.setProgress(progress);
            bpDetectDataListener.onDataChange(bpData);
            if (progress >= 100) {
                if (null != scheduledThreadPool) {
                    stopThreadpool();
                }
            }
        }
    }

    public enum BPDetectStatus {
        STATE_BP_BUSY, STATE_BP_NORMAL;
    }
}
