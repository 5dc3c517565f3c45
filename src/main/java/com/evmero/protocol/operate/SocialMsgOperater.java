/*
 * Sets and reads which notification sources the watch shows (phone, SMS and a list of apps), sends
 * message content as packets, and turns the watch's 20-byte status reply into a
 * FunctionSocailMsgData for a listener. getSocialMsgCmd encodes each source as one status byte
 * through getcmd, and handlerSocialMsgSupport decodes the same offsets through getFunctionStatus,
 * so the two layouts must change together. handler(value, listener) stores the listener in a field
 * before decoding, and the one-argument handler reads that field, so a two-argument call must come
 * first. Content goes through getListByte, which picks a VpContentUtil builder by message type and
 * contact length.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.VPOperateAbstarct;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISocialMsgDataListener;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.settings.ContentPhoneSetting;
import com.evmero.protocol.model.settings.ContentSetting;
import com.evmero.protocol.model.settings.ContentSmsSetting;
import com.evmero.protocol.model.settings.ContentSocailSetting;
import com.evmero.protocol.profile.VPProfile;
import com.evmero.protocol.util.VpContentUtil;

import java.util.List;

public class SocialMsgOperater extends VPOperateAbstarct {
    /**
     * Set by handler(byte[], IListener) and read by handler(byte[]); until the first two-argument
     * call it is null, and the one-argument form then throws NullPointerException.
     */
    ISocialMsgDataListener socialMsgDataListener;
    /**
     * Operation byte written at offset 1 of the settings frame; a read instead sends
     * DEVICE_MSG_FUNCTION_READ, whose operation byte is 0x02.
     */
    byte setting = 0x01;

    /**
     * 配置第三方应用信息
     *
     * @param mClient          蓝牙client
     * @param mac              蓝牙mac地址
     * @param functionSocailMsgData 具体配置数据
     */
    @Override
    public void settingSocialMsg(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, FunctionSocailMsgData functionSocailMsgData) {
        byte[] cmd = getSocialMsgCmd(functionSocailMsgData, setting);
        super.send(cmd, mClient, mac, bleWriteResponse);
    }

    /**
     * 读取第三方应用信息
     *
     * @param mClient          蓝牙client
     * @param mac              蓝牙mac地址
     */
    @Override
    public void readSocialMsg(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {
        // Sends only the header and 0x02; the watch's 20-byte answer arrives through handler and
        // is decoded by handlerSocialMsgSupport.
        super.send(VPProfile.DEVICE_MSG_FUNCTION_READ, mClient, mac, bleWriteResponse);
    }

    @Override
    public void sendSocialMsgContent(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, ContentSetting contentSetting) {
        List<byte[]> cmdList = null;
        try {
            cmdList = getListByte(contentSetting);
        } catch (Exception e) {
            e.printStackTrace();
            bleWriteResponse.onResponse(Constants.REQUEST_FAILED);
        }
        // A null list means building failed: nothing is sent, and the write response gets
        // REQUEST_FAILED. This includes a ClassCastException when contentSetting is not the
        // subclass that matches its message type.
        if (cmdList != null && !cmdList.isEmpty()) {
            // Only the first getAllLength packets are sent, whatever the builder returned: 5 built
            // packets with allLength 3 send packets 0, 1 and 2, and an allLength of 0 or less
            // sends nothing.
            int allLength = contentSetting.getAllLength();
            for (int i = 0; i < cmdList.size(); i++) {
                if (i < allLength) {
                    byte[] cmd = cmdList.get(i);
                    super.send(cmd, mClient, mac, bleWriteResponse);
                }
            }
        }

    }

    /**
     * 解析数据并将结果返回到指定Listener中
     *
     * @param value              返回数据
     * @param socialMsgDataListener listener监听
     */
    @Override
    public void handler(byte[] value, IListener socialMsgDataListener) {
        // Throws ClassCastException when the listener is not an ISocialMsgDataListener, before the
        // field changes.
        this.socialMsgDataListener = (ISocialMsgDataListener) socialMsgDataListener;
        handler(value);
    }

    @Override
    public void handler(byte[] value) {
        // A reply shorter than 20 bytes still reaches the listener, as a FunctionSocailMsgData
        // with none of its statuses set.
        FunctionSocailMsgData socailMsgData = handlerSocialMsgSupport(value);
        socialMsgDataListener.onSocialMsgSupportDataChange(socailMsgData);
    }

    private FunctionSocailMsgData handlerSocialMsgSupport(byte[] value) {
        FunctionSocailMsgData socailMsgData = new FunctionSocailMsgData();
        // Offsets 2 to 16 and 19 match getSocialMsgCmd's layout; offsets 0, 1, 17 and 18 are not
        // read.
        if (value.length >= 20) {
            byte phoneSupport = value[2];
            byte msgSupport = value[3];
            byte wechatSupport = value[4];
            byte qqSupport = value[5];
            byte sinaSupport = value[6];
            byte facebookSupport = value[7];
            byte twitterSupport = value[8];
            byte flickrSupport = value[9];
            byte linkinSupport = value[10];
            byte whatsSupport = value[11];
            byte lineSupport = value[12];
            byte instagramSupport = value[13];
            byte snapchatSupport = value[14];
            byte skypeSupport = value[15];
            byte gmailSupport = value[16];
            byte other = value[19];
            byte supportandopen = 1;
            byte supportbutclose = 2;

            // Phone and SMS never become UNSUPPORT: a 0 or unknown byte gives SUPPORT_CLOSE,
            // whereas the apps go through getFunctionStatus, so a phone byte of 0 gives
            // SUPPORT_CLOSE but a wechat byte of 0 gives UNSUPPORT.
            if (phoneSupport == supportandopen) {
                socailMsgData.setPhone(EFunctionStatus.SUPPORT_OPEN);
            } else if (phoneSupport == supportbutclose) {
                socailMsgData.setPhone(EFunctionStatus.SUPPORT_CLOSE);
            } else {
                socailMsgData.setPhone(EFunctionStatus.SUPPORT_CLOSE);
            }


            if (msgSupport == supportandopen) {
                socailMsgData.setMsg(EFunctionStatus.SUPPORT_OPEN);
            } else if (msgSupport == supportbutclose) {
                socailMsgData.setMsg(EFunctionStatus.SUPPORT_CLOSE);
            } else {
                socailMsgData.setMsg(EFunctionStatus.SUPPORT_CLOSE);
            }

            // Each app byte is decoded on its own; the field set by each setter matches the offset
            // read above it.
            socailMsgData.setWechat(getFunctionStatus(wechatSupport));
            socailMsgData.setQq(getFunctionStatus(qqSupport));
            socailMsgData.setSina(getFunctionStatus(sinaSupport));
            socailMsgData.setFacebook(getFunctionStatus(facebookSupport));
            socailMsgData.setTwitter(getFunctionStatus(twitterSupport));
            socailMsgData.setFlickr(getFunctionStatus(flickrSupport));
            socailMsgData.setLinkin(getFunctionStatus(linkinSupport));
            socailMsgData.setWhats(getFunctionStatus(whatsSupport));
            socailMsgData.setLine(getFunctionStatus(lineSupport));
            socailMsgData.setInstagram(getFunctionStatus(instagramSupport));
            socailMsgData.setSnapchat(getFunctionStatus(snapchatSupport));
            socailMsgData.setSkype(getFunctionStatus(skypeSupport));
            socailMsgData.setGmail(getFunctionStatus(gmailSupport));
            socailMsgData.setOther(getFunctionStatus(other));
        }
        return socailMsgData;
    }

    /**
     * Decodes one status byte: 1 is SUPPORT_OPEN, 2 is SUPPORT_CLOSE, and 0 or any other value,
     * such as 5, is UNSUPPORT.
     */
    private EFunctionStatus getFunctionStatus(byte cmd) {
        byte unsupport = 0;
        byte supportandopen = 1;
        byte supportbutclose = 2;
        if (cmd == unsupport) {
            return EFunctionStatus.UNSUPPORT;
        } else if (cmd == supportandopen) {
            return EFunctionStatus.SUPPORT_OPEN;
        } else if (cmd == supportbutclose) {
            return EFunctionStatus.SUPPORT_CLOSE;
        } else {
            return EFunctionStatus.UNSUPPORT;
        }
    }


    /**
     * Builds the 20-byte frame: header, operation, then one status byte per app at the same
     * offsets the reply parser reads. Offsets 17 and 18 stay 0.
     */
    private byte[] getSocialMsgCmd(FunctionSocailMsgData functionSocailMsgData, byte oprate) {
        // The array starts zero-filled, so offsets 17 and 18 and any source whose status encodes
        // as 0 send 0.
        byte[] cmd = new byte[20];
        cmd[0] = VPProfile.HEAD_DEVICE_MSG_FUNCTION;
        // The only caller passes the field setting (0x01).
        cmd[1] = oprate;
        cmd[2] = getcmd(functionSocailMsgData.getPhone());
        cmd[3] = getcmd(functionSocailMsgData.getMsg());
        cmd[4] = getcmd(functionSocailMsgData.getWechat());
        cmd[5] = getcmd(functionSocailMsgData.getQq());
        cmd[6] = getcmd(functionSocailMsgData.getSina());
        cmd[7] = getcmd(functionSocailMsgData.getFacebook());
        cmd[8] = getcmd(functionSocailMsgData.getTwitter());
        cmd[9] = getcmd(functionSocailMsgData.getFlickr());
        cmd[10] = getcmd(functionSocailMsgData.getLinkin());
        cmd[11] = getcmd(functionSocailMsgData.getWhats());
        cmd[12] = getcmd(functionSocailMsgData.getLine());
        cmd[13] = getcmd(functionSocailMsgData.getInstagram());
        cmd[14] = getcmd(functionSocailMsgData.getSnapchat());
        cmd[15] = getcmd(functionSocailMsgData.getSkype());
        cmd[16] = getcmd(functionSocailMsgData.getGmail());
        cmd[19] = getcmd(functionSocailMsgData.getOther());
        return cmd;
    }

    /**
     * Inverse of getFunctionStatus: SUPPORT and SUPPORT_OPEN encode as 1, SUPPORT_CLOSE as 2,
     * every other status as 0. A status set as SUPPORT therefore comes back as SUPPORT_OPEN after
     * a write and read. A null status makes the switch throw NullPointerException, so every getter
     * used by getSocialMsgCmd must return a status.
     */
    private byte getcmd(EFunctionStatus status) {
        int code = 0;
        switch (status) {
            case SUPPORT:
            case SUPPORT_OPEN:
                code = 1;
                break;
            case SUPPORT_CLOSE:
                code = 2;
                break;
        }
        return (byte) code;
    }

    /**
     * Returns the packets for one message; the casts throw ClassCastException when the setting's
     * subclass does not match its type, and sendSocialMsgContent catches that.
     */
    private List<byte[]> getListByte(ContentSetting contentSetting) throws Exception {
        List<byte[]> cmdList = null;
        int contactLength = contentSetting.getContactLength();
        switch (contentSetting.geteSocailMsg()) {
            case SMS:
                // A contact length of 0 means no contact packets, so the one-packet builder is
                // used; any other length takes the list builder, which gives the contact its own
                // packets.
                if (contactLength == 0) {
                    cmdList = VpContentUtil.getSmsOneByte((ContentSmsSetting) contentSetting);
                } else {
                    cmdList = VpContentUtil.getSmsListByte((ContentSmsSetting) contentSetting);
                }
                break;
            case PHONE:
                if (contactLength == 0) {
                    cmdList = VpContentUtil.getPhoneOneByte((ContentPhoneSetting) contentSetting);
                } else {
                    cmdList = VpContentUtil.getPhoneListByte((ContentPhoneSetting) contentSetting);
                }
                break;
            default:
                //三方
                cmdList = VpContentUtil.getSocailListByte((ContentSocailSetting) contentSetting);
                break;
        }
        return cmdList;
    }
}
