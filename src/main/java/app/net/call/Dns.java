/*
 * Resolves a host name to addresses; SYSTEM holds a shared SystemDns instance.
 */
package app.net.call;

import java.net.InetAddress;
import java.util.List;

public interface Dns {

    List<InetAddress> lookup(String hostname);

    Dns SYSTEM = new SystemDns();
}
