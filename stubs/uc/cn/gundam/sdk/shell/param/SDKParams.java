/* Stand-in for the UC game SDK (a third-party sign-in and billing SDK that no registry serves): only what the channel calls. */
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

/** Named parameters of a UC call. */
public class SDKParams extends HashMap<String, Object> {
}
