// Stands in for the online side of the shared recipe store (the hosted database and file storage
// that com.google.firebase.database and com.google.firebase.storage talk to): the folder that
// holds what is stored, and a small HTTP server on the loopback address that serves the stored
// files, so download URLs keep answering in later runs.
// Settings (Java system properties): sharedstore.dir, the folder (default
// <java.io.tmpdir>/sharedstore); sharedstore.port, the server's port (default 8089).
// GET http://127.0.0.1:PORT/<path> answers with the file <folder>/storage/<path>, or 404.
package sharedstore;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;

public final class storeServer {
    // The port this copy of the class started a server on; -1 while none.
    private static int startedPort = -1;

    private storeServer() {
    }

    public static File folder() {
        String dir = System.getProperty("sharedstore.dir");
        return dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "sharedstore");
    }

    public static int port() {
        return Integer.parseInt(System.getProperty("sharedstore.port", "8089"));
    }

    /**
     * The download URL of a stored file, e.g. "RecipePictures/a.jpg".
     */
    public static String url(String path) {
        StringBuilder url = new StringBuilder("http://127.0.0.1:").append(port());
        try {
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    url.append('/').append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return url.toString();
    }

    /**
     * Starts the server once per JVM. Another class loader in the same JVM (a second Robolectric
     * sandbox) may already serve the port: the system property marker tells, and that server is
     * used.
     */
    public static synchronized void ensureRunning() {
        final int port = port();
        if (startedPort == port) {
            return;
        }
        final ServerSocket server;
        try {
            server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (BindException e) {
            if (System.getProperty("sharedstore.server." + port) == null) {
                System.err.println("sharedstore: port " + port + " is taken by another program: " + e);
            }
            startedPort = port;
            return;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        System.setProperty("sharedstore.server." + port, "running");
        startedPort = port;
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    final Socket socket;
                    try {
                        socket = server.accept();
                    } catch (IOException e) {
                        return;
                    }
                    Thread answer = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            answer(socket);
                        }
                    }, "sharedstore-http");
                    answer.setDaemon(true);
                    answer.start();
                }
            }
        }, "sharedstore-http-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private static void answer(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            String[] request = readLine(in).split(" ");
            while (!readLine(in).isEmpty()) {
                // headers are not needed
            }
            File file = null;
            if (request.length >= 2 && request[0].equals("GET")) {
                String path = request[1];
                int query = path.indexOf('?');
                if (query >= 0) {
                    path = path.substring(0, query);
                }
                path = URLDecoder.decode(path, "UTF-8");
                if (!path.contains("..")) {
                    file = new File(new File(folder(), "storage"), path);
                }
            }
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            String status = "404 Not Found";
            String type = "text/plain";
            byte[] body = "Not found".getBytes("UTF-8");
            if (file != null && file.isFile()) {
                status = "200 OK";
                type = URLConnection.guessContentTypeFromName(file.getName());
                if (type == null) {
                    type = "application/octet-stream";
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream fileIn = new FileInputStream(file)) {
                    copy(fileIn, bytes);
                }
                body = bytes.toByteArray();
            }
            out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
            out.write(body);
            out.flush();
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }

    // One line of the request without its line end; "" at the end of the stream.
    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
