/* Stand-in for the job server's set of plates (a type only). */
package com.dorviza.print.fasttrack.server.lib;

public class PlateSet {
}
