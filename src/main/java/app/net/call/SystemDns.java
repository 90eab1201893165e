/*
 * Dns lookup backed by the platform resolver; the checked failure is rethrown unchecked because
 * lookup declares no checked exception.
 */
package app.net.call;

import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/**
 * Resolves through the system, InetAddress.getAllByName; an unknown host throws
 * UncheckedIOException around the UnknownHostException.
 */
public final class SystemDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) {
        try {
            // Wraps the returned array as a fixed-size list.
            return Arrays.asList(InetAddress.getAllByName(hostname));
        } catch (UnknownHostException e) {
            throw new UncheckedIOException(e);
        }
    }
}
