/* Stand-in for the UC game SDK (a third-party sign-in and billing SDK that no registry serves): only what the channel calls. */
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
	LANDSCAPE, PORTRAIT
}
