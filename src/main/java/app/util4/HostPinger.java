package app.util4;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.functions.Function;

/**
 * Pings one host with the system ping tool (3 packets, 1 s timeout each) and reads the packet
 * loss and the average round trip from its summary. A host that can't be pinged gives a result
 * with empty values rather than an error, so the other hosts' results still arrive.
 */
public final class HostPinger implements Function<String, PingResult> {
    private static final Pattern LOSS = Pattern.compile("([\\d.]+)% packet loss");
    private static final Pattern RTT = Pattern.compile("= [\\d.]+/([\\d.]+)/");

    @Override
    public PingResult apply(String host) {
        String avg = "";
        String loss = "";
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "3", "-W", "1", host});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = LOSS.matcher(line);
                if (m.find()) {
                    loss = m.group(1);
                }
                m = RTT.matcher(line);
                if (m.find()) {
                    avg = m.group(1);
                }
            }
            reader.close();
            process.waitFor();
        } catch (Exception e) {
            // no ping tool or no network: the empty values stand
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return new PingResult(host, avg, loss);
    }
}
