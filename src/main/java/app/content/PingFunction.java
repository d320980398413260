/*
 * Mapping step that takes a host name, resolves it to one IP address and runs the system ping
 * command against that address. It returns a ParamsBuilder holding the raw output, the host, the
 * address and the interval. A failed resolution is logged and yields empty output with interval 0
 * instead of an exception. I/O failures while pinging are logged and keep whatever output was
 * already read.
 */
package app.content;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

import miui.common.log.LogRecorder;

public class PingFunction implements g1.a.x.e {

    // Resolves the host and runs the system ping command against its address.
    @Override
    public Object apply(Object o) throws Exception {
        AppMethodBeat.i(49546);
        String host = (String) o;
        AppMethodBeat.i(49543);
        AppMethodBeat.i(49538);

        AppMethodBeat.i(49528);
        String host_ips = null;
        try {
            AppMethodBeat.i(49534);
            // getByName parses a literal IP string without a DNS lookup. For a name, it returns
            // the first resolved address.
            InetAddress inetAddress = InetAddress.getByName(host);
            if (inetAddress != null) {
                host_ips = inetAddress.getHostAddress();
                AppMethodBeat.o(49534);
            }else{
                AppMethodBeat.o(49534);
            }

        } catch (UnknownHostException e) {
            LogRecorder.e(6, "Ping", "parseResult", e);
        }


        ParamsBuilder params;
        if (host_ips == null) {
            // For an unresolvable host, no process is started.
            params = new ParamsBuilder("", host, "", 0);
            AppMethodBeat.o(49528);
        } else {
            Locale locale = Locale.US;
            Object[] formatArgs = new Object[3];
            double intervalMillis = 500;
            Double intervalSeconds = intervalMillis / ((double) 1000);
            formatArgs[0] = intervalSeconds;
            formatArgs[1] = 6;
            formatArgs[2] = host_ips;
            String command = String.format(locale,"ping -n -i %f -c %d %s", formatArgs);
            StringBuilder info = new StringBuilder();
            Process process = null;
            BufferedReader inputReader = null;
            BufferedReader errorReader = null;
            try {
                process = Runtime.getRuntime().exec(command);
                inputReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

                String line;
                // Standard output is read to the end before standard error. Output lines keep
                // their newlines, while error lines are joined without separators.
                while((line = inputReader.readLine()) != null) {
                    info.append(line).append("\n");
                }

                while((line = errorReader.readLine()) != null) {
                    info.append(line);
                }

            } catch (IOException e) {
                LogRecorder.e(6, "Ping", "pingCmd", e);
            } catch (RuntimeException | Error e) {
                AppMethodBeat.o(49528);
                throw e;
            } finally {
                try {
                    if (inputReader != null) {
                        inputReader.close();
                    }

                    if (errorReader != null) {
                        errorReader.close();
                    }

                    if (process != null) {
                        process.destroy();
                    }
                } catch (Exception e) {
                    LogRecorder.e(6, "Ping", "pingCmd", e);
                }

            }
            // The stored interval matches the 500 ms used to build the command.
            params = new ParamsBuilder(info.toString(), host, host_ips, 500);
            AppMethodBeat.o(49528);
        }
        AppMethodBeat.o(49538);
        AppMethodBeat.o(49543);
        AppMethodBeat.o(49546);
        return params;
    }

}
