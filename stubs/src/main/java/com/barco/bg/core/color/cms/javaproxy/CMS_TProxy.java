/* Stand-in for the host platform's colour management server proxy (a type only). */
package com.barco.bg.core.color.cms.javaproxy;

public class CMS_TProxy {
}
