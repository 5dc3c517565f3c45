/*
 * Turns a message setting into the packet list that goes to the watch. Its texts are joined with
 * zero bytes, and an optional fixed-width contact block can go in front. The bytes are then cut
 * into numbered packets of VPProfile.CONTENT_TEXT_BYTES text each, all built by getPackets.
 */
package com.evmero.protocol.util;

import com.evmero.protocol.model.settings.ContentPhoneSetting;
import com.evmero.protocol.model.settings.ContentSetting;
import com.evmero.protocol.model.settings.ContentSmsSetting;
import com.evmero.protocol.model.settings.ContentSocailSetting;
import com.evmero.protocol.profile.VPProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the message content packets that VPProfile lays out. The "one" builders put the contact
 * in the text stream; the "list" builders give it the setting's contact length in packets.
 */
public class VpContentUtil {

    public static List<byte[]> getPhoneOneByte(ContentPhoneSetting setting) {
        // Name and number go into the running text, parted by one zero byte, with no contact block
        // in front.
        return getPackets(setting, new byte[0], join(setting.getName(), setting.getNumber()));
    }

    public static List<byte[]> getPhoneListByte(ContentPhoneSetting setting) {
        // Only the name goes into the padded contact block, so the number always starts at the
        // first packet after that block.
        return getPackets(setting, getContact(setting, setting.getName()), setting.getNumber());
    }

    public static List<byte[]> getSmsOneByte(ContentSmsSetting setting) {
        return getPackets(setting, new byte[0], join(setting.getName(), setting.getNumber(), setting.getContent()));
    }

    public static List<byte[]> getSmsListByte(ContentSmsSetting setting) {
        return getPackets(setting, getContact(setting, setting.getName()), join(setting.getNumber(), setting.getContent()));
    }

    public static List<byte[]> getSocailListByte(ContentSocailSetting setting) {
        return getPackets(setting, new byte[0], join(setting.getTitle(), setting.getContent()));
    }

    private static String join(String... texts) {
        return String.join("\0", texts);
    }

    /**
     * The contact cut, or padded with 0, to fill the contact's packets.
     */
    private static byte[] getContact(ContentSetting setting, String contact) {
        // Arrays.copyOf cuts a longer name and fills a shorter one with zero bytes. A contact
        // length of 0 gives an empty block.
        return Arrays.copyOf(contact.getBytes(StandardCharsets.UTF_8), setting.getContactLength() * VPProfile.CONTENT_TEXT_BYTES);
    }

    private static List<byte[]> getPackets(ContentSetting setting, byte[] contact, String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        byte[] all = Arrays.copyOf(contact, contact.length + body.length);
        System.arraycopy(body, 0, all, contact.length, body.length);
        // The count rounds up and never drops below one, so an empty text still sends one
        // header-only packet. With 16 text bytes per packet, for example, 24 bytes give (24+15)/16
        // = 2.
        int count = Math.max(1, (all.length + VPProfile.CONTENT_TEXT_BYTES - 1) / VPProfile.CONTENT_TEXT_BYTES);
        List<byte[]> packets = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int from = i * VPProfile.CONTENT_TEXT_BYTES;
            int to = Math.min(all.length, from + VPProfile.CONTENT_TEXT_BYTES);
            // There are four header bytes: the content head, the message type's ordinal, the
            // packet count and this packet's 1-based index. The last packet holds only the bytes
            // that are left.
            byte[] packet = new byte[4 + to - from];
            packet[0] = VPProfile.HEAD_SEND_CONTENT_TO_WATCH;
            packet[1] = (byte) setting.geteSocailMsg().ordinal();
            packet[2] = (byte) count;
            packet[3] = (byte) (i + 1);
            System.arraycopy(all, from, packet, 4, to - from);
            packets.add(packet);
        }
        return packets;
    }
}
