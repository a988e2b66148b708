/* Stand-in for the UC game SDK (a third-party sign-in and billing SDK that no registry serves): only what the channel calls. */
package cn.gundam.sdk.shell.even;

/**
 * Receives UC's results through its methods marked with {@link Subscribe}.
 */
public abstract class SDKEventReceiver {
}
