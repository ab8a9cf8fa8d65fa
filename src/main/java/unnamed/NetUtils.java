/*
 * Two small helpers: one reads a numeric value through a class loaded by reflection, and the other
 * formats a packed IPv4 integer as dotted text.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;
import java.net.InetAddress;

public class NetUtils {
    public static int readEngineValue(Context context) {
        StringDecoder.decode("");
        double util2 = 0;
        try{
            // Any failure in loading, construction, lookup, the call or the cast to double is
            // printed and yields 0. A fractional result is truncated toward zero by the int cast.
            Object obj = Class.forName(StringDecoder.decode("")).getConstructor(Context.class).newInstance(context);
            Method method = Class.forName(StringDecoder.decode("")).getMethod(StringDecoder.decode(""));
            util2 = (double) method.invoke(obj);
        }catch (Exception e){
            e.printStackTrace();
        }
        return (int) util2;
    }

    public static String intToIp(int ip) {
        if (ip == 0) return "";
        // The low byte comes first: 0x0100A8C0 gives the bytes C0 A8 00 01, which print as
        // 192.168.0.1.
        byte[] bAddress = {(byte) (ip & 0xff), (byte) ((ip >> 8) & 0xff), (byte) ((ip >> 16) & 0xff),
                (byte) ((ip >> 24) & 0xff)};
        String sAddress = "";
        try {
            sAddress = InetAddress.getByAddress(bAddress).toString();
            // With no host name set, InetAddress.toString() puts "/" before the address, and
            // substring(1) strips it.
            if (sAddress.length() > 1) {
                return sAddress.substring(1);
            }
        } catch (Exception ex) {

        }
        return "";
    }

}
