/*
 * Stand-in for com.alexvas.rtsp.RtspClient (rtsp-client-android, served only by JitPack), with the
 * members VideoActivity calls. It plays one RTSP stream over the socket it is given: OPTIONS,
 * DESCRIBE (SDP), SETUP of each requested track with RTP interleaved on the same TCP connection,
 * PLAY, then hands each H.264/H.265 NAL unit and each AAC frame to the listener until the stop
 * flag is set or the server ends the stream. Basic and Digest credentials come from the URI.
 */
package com.alexvas.rtsp;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class RtspClient {
    public static final int VIDEO_CODEC_H264 = 0;
    public static final int VIDEO_CODEC_H265 = 1;
    public static final int AUDIO_CODEC_AAC = 0;

    private static final byte[] START_CODE = {0, 0, 0, 1};
    private static final long KEEP_ALIVE_MS = 30000;

    public interface RtspClientListener {
        void onRtspConnecting();

        void onRtspConnected(SdpInfo sdpInfo);

        void onRtspVideoNalUnitReceived(byte[] data, int offset, int length, long timestamp);

        void onRtspAudioSampleReceived(byte[] data, int offset, int length, long timestamp);

        void onRtspDisconnected();

        void onRtspFailedUnauthorized();

        void onRtspFailed(String message);
    }

    public static class SdpInfo {
        public VideoTrack videoTrack;
        public AudioTrack audioTrack;
    }

    public static class VideoTrack {
        public int videoCodec = -1;
        public int payloadType = -1;
        /** Parameter sets with start codes; for H.265 the VPS comes first. */
        public byte[] sps;
        public byte[] pps;
        String control;
        int channel = -1;
    }

    public static class AudioTrack {
        public int audioCodec = -1;
        public int payloadType = -1;
        public int sampleRateHz;
        public int channels = 1;
        public byte[] config;
        String control;
        int channel = -1;
    }

    public static class Builder {
        final Socket socket;
        final String uri;
        final AtomicBoolean stopped;
        final RtspClientListener listener;
        public boolean requestVideo = true;
        public boolean requestAudio = true;
        public boolean debug;
        public String userAgent;

        public Builder(Socket socket, String uri, AtomicBoolean stopped, RtspClientListener listener) {
            this.socket = socket;
            this.uri = uri;
            this.stopped = stopped;
            this.listener = listener;
        }
    }

    private static final class Response {
        int status;
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];
    }

    private final Builder args;
    private InputStream in;
    private OutputStream out;
    private int cseq = 1;
    private String session;
    private String challenge;
    private String user;
    private String password;
    private ByteArrayOutputStream fragment;
    private long firstVideoTimestamp = -1;
    private long firstAudioTimestamp = -1;

    public RtspClient(Builder builder) {
        args = builder;
    }

    /** Runs the whole session on the calling thread. */
    public void execute() {
        RtspClientListener listener = args.listener;
        listener.onRtspConnecting();
        try {
            in = args.socket.getInputStream();
            out = args.socket.getOutputStream();
            URI uri = URI.create(args.uri);
            if (uri.getUserInfo() != null) {
                String[] credentials = uri.getUserInfo().split(":", 2);
                user = credentials[0];
                password = credentials.length > 1 ? credentials[1] : "";
            }
            String url = args.uri;
            if (uri.getRawUserInfo() != null) {
                url = args.uri.replace(uri.getRawUserInfo() + "@", "");
            }

            if (request("OPTIONS", url, "") == null) {
                return;
            }
            Response describe = request("DESCRIBE", url, "Accept: application/sdp\r\n");
            if (describe == null) {
                return;
            }
            String base = describe.headers.containsKey("content-base")
                    ? describe.headers.get("content-base") : url;
            SdpInfo sdp = parseSdp(new String(describe.body, StandardCharsets.UTF_8));
            if (!args.requestVideo) {
                sdp.videoTrack = null;
            }
            if (!args.requestAudio) {
                sdp.audioTrack = null;
            }

            int channel = 0;
            if (sdp.videoTrack != null) {
                if (!setup(trackUrl(base, sdp.videoTrack.control), channel)) {
                    return;
                }
                sdp.videoTrack.channel = channel;
                channel += 2;
            }
            if (sdp.audioTrack != null) {
                if (!setup(trackUrl(base, sdp.audioTrack.control), channel)) {
                    return;
                }
                sdp.audioTrack.channel = channel;
            }
            if (request("PLAY", base, "Range: npt=0.000-\r\n") == null) {
                return;
            }
            listener.onRtspConnected(sdp);

            readPackets(sdp, base);
            if (!args.stopped.get()) {
                listener.onRtspDisconnected();
                return;
            }
            try {
                send("TEARDOWN", base, "");
            } catch (IOException ignored) {
            }
            listener.onRtspDisconnected();
        } catch (Exception e) {
            if (args.stopped.get()) {
                listener.onRtspDisconnected();
            } else {
                listener.onRtspFailed(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        }
    }

    private boolean setup(String url, int channel) throws IOException {
        Response response = request("SETUP", url,
                "Transport: RTP/AVP/TCP;unicast;interleaved=" + channel + "-" + (channel + 1) + "\r\n");
        if (response == null) {
            return false;
        }
        String sessionHeader = response.headers.get("session");
        if (sessionHeader != null) {
            session = sessionHeader.split(";")[0].trim();
        }
        return true;
    }

    /** Sends a request and reads its answer, answering one 401 with credentials. */
    private Response request(String method, String url, String headers) throws IOException {
        send(method, url, headers);
        Response response = readResponse(in.read());
        if (response.status == 401 && user != null && challenge == null
                && response.headers.get("www-authenticate") != null) {
            challenge = response.headers.get("www-authenticate");
            send(method, url, headers);
            response = readResponse(in.read());
        }
        if (response.status == 401) {
            args.listener.onRtspFailedUnauthorized();
            return null;
        }
        if (response.status != 200) {
            args.listener.onRtspFailed(method + " failed with status " + response.status);
            return null;
        }
        return response;
    }

    private void send(String method, String url, String headers) throws IOException {
        StringBuilder request = new StringBuilder()
                .append(method).append(' ').append(url).append(" RTSP/1.0\r\n")
                .append("CSeq: ").append(cseq++).append("\r\n");
        if (args.userAgent != null) {
            request.append("User-Agent: ").append(args.userAgent).append("\r\n");
        }
        if (session != null) {
            request.append("Session: ").append(session).append("\r\n");
        }
        if (challenge != null) {
            // Digest answers depend on the method and URL, so each request is signed anew.
            request.append("Authorization: ").append(authorize(challenge, method, url)).append("\r\n");
        }
        request.append(headers).append("\r\n");
        if (args.debug) {
            Timber.d("RTSP request %s", request);
        }
        out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** Reads an answer whose first byte has already been read. */
    private Response readResponse(int first) throws IOException {
        if (first < 0) {
            throw new IOException("Connection closed by the server");
        }
        Response response = new Response();
        String statusLine = (char) first + readLine();
        String[] parts = statusLine.split(" ");
        if (parts.length < 2 || !parts[0].startsWith("RTSP/")) {
            throw new IOException("Not an RTSP answer: " + statusLine);
        }
        response.status = Integer.parseInt(parts[1]);
        String line;
        while (!(line = readLine()).isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                response.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US),
                        line.substring(colon + 1).trim());
            }
        }
        String length = response.headers.get("content-length");
        if (length != null) {
            response.body = readFully(Integer.parseInt(length));
        }
        if (args.debug) {
            Timber.d("RTSP answer %s %s", statusLine, response.headers);
        }
        return response;
    }

    private String readLine() throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != '\n') {
            if (c < 0) {
                throw new IOException("Connection closed by the server");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private byte[] readFully(int length) throws IOException {
        byte[] data = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(data, read, length - read);
            if (n < 0) {
                throw new IOException("Connection closed by the server");
            }
            read += n;
        }
        return data;
    }

    /** Interleaved frames: '$', channel, 16-bit length, RTP packet. Answers in between are skipped. */
    private void readPackets(SdpInfo sdp, String base) throws IOException {
        long lastKeepAlive = System.currentTimeMillis();
        while (!args.stopped.get()) {
            if (System.currentTimeMillis() - lastKeepAlive > KEEP_ALIVE_MS) {
                send("GET_PARAMETER", base, "");
                lastKeepAlive = System.currentTimeMillis();
            }
            int marker = in.read();
            if (marker < 0) {
                return;
            }
            if (marker == 'R') {
                readResponse(marker);
                continue;
            }
            if (marker != '$') {
                continue;
            }
            int channel = in.read();
            int length = (in.read() << 8) | in.read();
            if (channel < 0 || length < 0) {
                return;
            }
            byte[] packet = readFully(length);
            if (sdp.videoTrack != null && channel == sdp.videoTrack.channel) {
                onVideoPacket(sdp.videoTrack, packet);
            } else if (sdp.audioTrack != null && channel == sdp.audioTrack.channel) {
                onAudioPacket(sdp.audioTrack, packet);
            }
        }
    }

    /** Offset of the RTP payload, or -1 for a packet too short to hold one. */
    private static int payloadOffset(byte[] packet) {
        if (packet.length < 12) {
            return -1;
        }
        int offset = 12 + 4 * (packet[0] & 0x0f);
        if ((packet[0] & 0x10) != 0 && packet.length >= offset + 4) {
            offset += 4 + 4 * (((packet[offset + 2] & 0xff) << 8) | (packet[offset + 3] & 0xff));
        }
        return offset <= packet.length ? offset : -1;
    }

    private static int payloadEnd(byte[] packet) {
        return (packet[0] & 0x20) != 0 ? packet.length - (packet[packet.length - 1] & 0xff) : packet.length;
    }

    private static long rtpTimestamp(byte[] packet) {
        return ((packet[4] & 0xffL) << 24) | ((packet[5] & 0xffL) << 16) | ((packet[6] & 0xffL) << 8) | (packet[7] & 0xffL);
    }

    private void onVideoPacket(VideoTrack track, byte[] packet) {
        int start = payloadOffset(packet);
        int end = payloadEnd(packet);
        if (start < 0 || end - start < 2) {
            return;
        }
        long rtpTime = rtpTimestamp(packet);
        if (firstVideoTimestamp < 0) {
            firstVideoTimestamp = rtpTime;
        }
        // 90 kHz RTP clock to microseconds
        long timestamp = (rtpTime - firstVideoTimestamp) * 1000 / 90;
        boolean h265 = track.videoCodec == VIDEO_CODEC_H265;
        int type = h265 ? (packet[start] >> 1) & 0x3f : packet[start] & 0x1f;
        int headerSize = h265 ? 2 : 1;
        if ((!h265 && type == 24) || (h265 && type == 48)) {
            // aggregation packet: 16-bit size before each NAL unit
            int offset = start + headerSize;
            while (offset + 2 <= end) {
                int size = ((packet[offset] & 0xff) << 8) | (packet[offset + 1] & 0xff);
                offset += 2;
                if (offset + size > end) {
                    break;
                }
                emitNal(packet, offset, size, timestamp);
                offset += size;
            }
        } else if ((!h265 && type == 28) || (h265 && type == 49)) {
            // fragmentation unit: the NAL header is rebuilt from the FU indicator and header
            int fuHeader = packet[start + headerSize] & 0xff;
            if ((fuHeader & 0x80) != 0) {
                fragment = new ByteArrayOutputStream();
                fragment.write(START_CODE, 0, START_CODE.length);
                if (h265) {
                    fragment.write((packet[start] & 0x81) | ((fuHeader & 0x3f) << 1));
                    fragment.write(packet[start + 1]);
                } else {
                    fragment.write((packet[start] & 0xe0) | (fuHeader & 0x1f));
                }
            }
            if (fragment == null) {
                return;
            }
            int dataStart = start + headerSize + 1;
            fragment.write(packet, dataStart, end - dataStart);
            if ((fuHeader & 0x40) != 0) {
                byte[] nal = fragment.toByteArray();
                fragment = null;
                args.listener.onRtspVideoNalUnitReceived(nal, 0, nal.length, timestamp);
            }
        } else {
            emitNal(packet, start, end - start, timestamp);
        }
    }

    private void emitNal(byte[] data, int offset, int length, long timestamp) {
        byte[] nal = new byte[START_CODE.length + length];
        System.arraycopy(START_CODE, 0, nal, 0, START_CODE.length);
        System.arraycopy(data, offset, nal, START_CODE.length, length);
        args.listener.onRtspVideoNalUnitReceived(nal, 0, nal.length, timestamp);
    }

    /** MPEG4-GENERIC (AAC-hbr): AU headers of 13-bit size and 3-bit index, then the frames. */
    private void onAudioPacket(AudioTrack track, byte[] packet) {
        int start = payloadOffset(packet);
        int end = payloadEnd(packet);
        if (start < 0 || end - start < 2 || track.sampleRateHz <= 0) {
            return;
        }
        long rtpTime = rtpTimestamp(packet);
        if (firstAudioTimestamp < 0) {
            firstAudioTimestamp = rtpTime;
        }
        long timestamp = (rtpTime - firstAudioTimestamp) * 1000000 / track.sampleRateHz;
        int headerBits = ((packet[start] & 0xff) << 8) | (packet[start + 1] & 0xff);
        int headers = headerBits / 16;
        int offset = start + 2 + (headerBits + 7) / 8;
        for (int i = 0; i < headers && offset < end; i++) {
            int header = start + 2 + i * 2;
            int size = (((packet[header] & 0xff) << 8) | (packet[header + 1] & 0xff)) >> 3;
            if (offset + size > end) {
                break;
            }
            args.listener.onRtspAudioSampleReceived(packet, offset, size, timestamp);
            // each AAC frame holds 1024 samples
            timestamp += 1024L * 1000000 / track.sampleRateHz;
            offset += size;
        }
    }

    private static String trackUrl(String base, String control) {
        if (control == null || control.equals("*")) {
            return base;
        }
        if (control.startsWith("rtsp://")) {
            return control;
        }
        return base.endsWith("/") ? base + control : base + "/" + control;
    }

    static SdpInfo parseSdp(String sdp) {
        SdpInfo info = new SdpInfo();
        VideoTrack video = null;
        AudioTrack audio = null;
        String media = "";
        for (String rawLine : sdp.split("\n")) {
            String line = rawLine.trim();
            if (line.startsWith("m=")) {
                media = line.startsWith("m=video") ? "video" : line.startsWith("m=audio") ? "audio" : "";
                if (media.equals("video") && video == null) {
                    video = new VideoTrack();
                } else if (media.equals("audio") && audio == null) {
                    audio = new AudioTrack();
                } else {
                    media = "";
                }
            } else if (line.startsWith("a=control:")) {
                String control = line.substring("a=control:".length());
                if (media.equals("video")) {
                    video.control = control;
                } else if (media.equals("audio")) {
                    audio.control = control;
                }
            } else if (line.startsWith("a=rtpmap:")) {
                String[] parts = line.substring("a=rtpmap:".length()).split(" ", 2);
                if (parts.length < 2) {
                    continue;
                }
                String[] encoding = parts[1].split("/");
                String name = encoding[0].toUpperCase(Locale.US);
                if (media.equals("video")) {
                    video.payloadType = Integer.parseInt(parts[0].trim());
                    video.videoCodec = name.equals("H264") ? VIDEO_CODEC_H264 : name.equals("H265") ? VIDEO_CODEC_H265 : -1;
                } else if (media.equals("audio")) {
                    audio.payloadType = Integer.parseInt(parts[0].trim());
                    audio.audioCodec = name.equals("MPEG4-GENERIC") ? AUDIO_CODEC_AAC : -1;
                    if (encoding.length > 1) {
                        audio.sampleRateHz = Integer.parseInt(encoding[1].trim());
                    }
                    if (encoding.length > 2) {
                        audio.channels = Integer.parseInt(encoding[2].trim());
                    }
                }
            } else if (line.startsWith("a=fmtp:")) {
                int space = line.indexOf(' ');
                if (space < 0) {
                    continue;
                }
                Map<String, String> params = new HashMap<>();
                for (String param : line.substring(space + 1).split(";")) {
                    int eq = param.indexOf('=');
                    if (eq > 0) {
                        params.put(param.substring(0, eq).trim().toLowerCase(Locale.US), param.substring(eq + 1).trim());
                    }
                }
                if (media.equals("video")) {
                    if (params.containsKey("sprop-parameter-sets")) {
                        String[] sets = params.get("sprop-parameter-sets").split(",");
                        video.sps = withStartCode(sets[0]);
                        if (sets.length > 1) {
                            video.pps = withStartCode(sets[1]);
                        }
                    } else if (params.containsKey("sprop-sps")) {
                        byte[] sps = withStartCode(params.get("sprop-sps"));
                        byte[] vps = params.containsKey("sprop-vps") ? withStartCode(params.get("sprop-vps")) : new byte[0];
                        video.sps = new byte[vps.length + sps.length];
                        System.arraycopy(vps, 0, video.sps, 0, vps.length);
                        System.arraycopy(sps, 0, video.sps, vps.length, sps.length);
                        if (params.containsKey("sprop-pps")) {
                            video.pps = withStartCode(params.get("sprop-pps"));
                        }
                    }
                } else if (media.equals("audio") && params.containsKey("config")) {
                    audio.config = hex(params.get("config"));
                }
            }
        }
        info.videoTrack = video;
        info.audioTrack = audio;
        return info;
    }

    private static byte[] withStartCode(String base64) {
        byte[] nal = Base64.decode(base64, Base64.DEFAULT);
        byte[] data = new byte[START_CODE.length + nal.length];
        System.arraycopy(START_CODE, 0, data, 0, START_CODE.length);
        System.arraycopy(nal, 0, data, START_CODE.length, nal.length);
        return data;
    }

    private static byte[] hex(String text) {
        byte[] data = new byte[text.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    private String authorize(String challenge, String method, String url) {
        if (challenge.toLowerCase(Locale.US).startsWith("basic")) {
            return "Basic " + Base64.encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
        String realm = digestParam(challenge, "realm");
        String nonce = digestParam(challenge, "nonce");
        String ha1 = md5(user + ":" + realm + ":" + password);
        String ha2 = md5(method + ":" + url);
        String response = md5(ha1 + ":" + nonce + ":" + ha2);
        return "Digest username=\"" + user + "\", realm=\"" + realm + "\", nonce=\"" + nonce
                + "\", uri=\"" + url + "\", response=\"" + response + "\"";
    }

    private static String digestParam(String challenge, String name) {
        int start = challenge.indexOf(name + "=\"");
        if (start < 0) {
            return "";
        }
        start += name.length() + 2;
        int end = challenge.indexOf('"', start);
        return end < 0 ? challenge.substring(start) : challenge.substring(start, end);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
