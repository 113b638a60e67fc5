package org.obtetix.arduinowirelessremote;

// This class is used to save connection information, so they can be accessed globally
public class connection_var
{
    /**
     * Both fields stay null until the connection screen stores them, and the port is kept as text.
     */
    public static String ip_address;
    public static String port;
}
