/* Stand-in for the host platform's file server proxy (a type only). */
package com.barco.bg.core.server.fileserver;

public class FS_TProxy {
}
