package quirkitems;

/** A device quirk a QuirkSet can hold. */
public class DeviceQuirk {
}
