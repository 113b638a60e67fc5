package org.obtetix.arduinowirelessremote;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.StrictMode;
import android.widget.Toast;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

/**
 * TCP client that sends text lines. The connected flag is static, so it is shared by every
 * instance and is reset to false each time a new client is created.
 */
public class client {

    public static boolean connected;
    private Socket socket = null;
    private PrintWriter writer = null;

    public client()
    {
        connected = false;
    }

    public void connect(Context context, String ip, int port)
    {
        // The socket is opened on a background thread, so connected is still false when this
        // returns; the result is reported later by a toast. A link this client still holds is
        // closed first.
        disconnect(context);
        ConnectTask connTask = new ConnectTask(context);
        connTask.execute(ip, String.valueOf(port));
    }

    public void disconnect(Context context)
    {
        if(connected)
        {
            try
            {
                // writer and socket are only set once a connect succeeds, and that is also the
                // only point where connected becomes true, so these calls are only reached when
                // both exist.
                writer.close();
                socket.close();
                connected = false;
            }
            catch(IOException e)
            {
                showToast(context, "Unable to Disconnect");
            }
        }
    }

    public void send(String data)
    {
        if(connected)
        {
            // This relaxes the thread policy so network writes are allowed on whatever thread
            // calls send, which may be the UI thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // println on an auto-flushing PrintWriter sends the line immediately. A write error is
            // not thrown here but recorded inside the writer, so it is checked and ends the link.
            writer.println(data);
            if (writer.checkError()) {
                closeSocket();
                connected = false;
            }
        }
    }

    /*
    *   Private Functions
    * */

    private void showToast(final Context context, final String message){
        // Toasts must be shown on the main thread, and the disconnect path may run elsewhere, so
        // the message is posted to the main looper.
        Handler handler = new Handler(context.getMainLooper());
        handler.post( new Runnable(){
            public void run(){
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void closeSocket() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }

    /*
    *   Private Classes
    * */

    private class ConnectTask extends AsyncTask<String, String, Void>
    {
        private Context context;

        public ConnectTask(Context context)
        {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... serverInfo) {
            return connectSocket(serverInfo);
        }

        /**
         * Runs from onPostExecute on the UI thread and reports the final value of connected.
         */
        protected void showResult(Void result)
        {
            if(connected)
            {
                showToast(context, "Connection Established");
            }
            else
            {
                showToast(context, "Connection Failed !");
            }

            super.onPostExecute(result);
        }

        @Override
        protected void onPostExecute(Void result){ showResult(result);}

        protected Void connectSocket(String... serverInfo) {
            try {
                String IP = serverInfo[0];
                // A port that is not a number or out of range throws an IllegalArgumentException,
                // which leaves connected false like a failed connect.
                int port = Integer.parseInt(serverInfo[1]);
                SocketAddress server = new InetSocketAddress(IP, port);

                socket = new Socket();
                // The connect attempt times out after 1000 ms. Unknown hosts and I/O errors close
                // the socket and leave connected false.
                socket.connect(server, 1000);
                writer = new PrintWriter(socket.getOutputStream(), true);
                connected = true;
            } catch (UnknownHostException e) {
                closeSocket();
            } catch (IOException e) {
                closeSocket();
            } catch (IllegalArgumentException e) {
            }
            return null;
        }
    }
}
