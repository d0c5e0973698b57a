package app.listener;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;

/**
 * Sends one UDP datagram to port 8888 and waits once for a reply. It returns the reply text, or
 * null on any failure or timeout.
 */
public final class UdpSendTask implements Callable<String> {

    public final String message;
    public UdpSendTask(String message) {
        this.message = message;
    }

    @Override
    public String call() {
        int server_port = 8888;
        String response = null;
        DatagramSocket s = null;
        try {
            s = new DatagramSocket();

            // الحصول على عنوان الموديول عبر الشبكة الهوائية في وضع نقطة الوصول
            InetAddress local = null;
            try {
                // The module's access-point address, unless the device.host setting names
                // another. If resolution fails, local stays null
                // and the send step fails in its own catch.
                local = InetAddress.getByName(System.getProperty("device.host", "192.168.4.1"));
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            // Both calls use the platform default charset, so the length always matches the array.
            int msg_length = message.getBytes().length;
            byte[] msg_byte = message.getBytes();

            DatagramPacket p = new DatagramPacket(msg_byte, msg_length, local, server_port);
            try {
                s.setBroadcast(true);
                Log.i("UDP client: ", "data send");
            } catch (SocketException e) {
                e.printStackTrace();
            }
            try {
                s.send(p);
            } catch (IOException e) {
                e.printStackTrace();
            }
            boolean receive = true;
            // The loop body runs exactly once, because receive is set to false on entry.
            while (receive) {
                receive = false;
                try {
                    // إعداد متسلم حزم وإستقبال الحزم عبر السوكت
                    byte[] buf = new byte[8000];
                    DatagramPacket receivedPacket = new DatagramPacket(buf, buf.length);
                    Log.i("UDP client: ", "about to wait to receive");
                    // The wait is limited to 1000 ms, after which SocketTimeoutException (an
                    // IOException) leaves response null.
                    s.setSoTimeout(1000);         // ضبط مهلة الانتظار إلى الثانية الواحدة
                    s.receive(receivedPacket);

                    // استخلاص النص المستقبل من حزمة البيانات المستقبلة
                    response = new String(buf, 0, receivedPacket.getLength());
                    Log.d("Received text", response);
                } catch (IOException e) {
                    Log.e("UDP IOException", "error: ", e);
                } finally {
                    // The socket is closed here after the single receive attempt, whether it
                    // succeeded or not.
                    s.close();
                }
            }
        } catch (SocketException e) {
            Log.e("Socket Open:", "Error:", e);
        }
        return response;
    }
}
