/* Stand-in for the UC game SDK (a third-party sign-in and billing SDK that no registry serves): only what the channel calls. */
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
	public AliNotInitException() {
		super("The SDK is not initialised.");
	}
}
