/*
 * Static wrappers around the platform BiometricPrompt API, each forwarding one Builder or prompt
 * call. Callers create a builder, set its title, subtitle and negative button, build the prompt,
 * then start authentication on it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public abstract class BiometricCompat {
	public static BiometricPrompt.Builder createPromptBuilder(Context ctx) {
		return new BiometricPrompt.Builder(ctx);
	}
	
	public static void setPromptNegativeButton(BiometricPrompt.Builder b, CharSequence text, Executor executor, DialogInterface.OnClickListener l) {
		b.setNegativeButton(text, executor, l);
	}
	
	public static void setPromptTitle(BiometricPrompt.Builder b, CharSequence title) {
		b.setTitle(title);
	}
	
	public static void setPromptSubtitle(BiometricPrompt.Builder b, CharSequence subtitle) {
		b.setSubtitle(subtitle);
	}
	
	/**
	 * The platform builder rejects a build that lacks a title, or a negative button when device
	 * credentials are not allowed, so set both before this call.
	 */
	public static BiometricPrompt buildPrompt(BiometricPrompt.Builder b) {
		return b.build();
	}
	
	public static void authenticatePrompt(BiometricPrompt prompt, CancellationSignal cancel, Executor executor, BiometricPrompt.AuthenticationCallback callback) {
		prompt.authenticate(cancel, executor, callback);
	}
}
