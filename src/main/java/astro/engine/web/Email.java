package astro.engine.web;

import android.content.Context;
import android.content.Intent;

import astro.engine.components.enums.ContentType;

/**
 * The ContentType value becomes the MIME type, which decides whether mail apps treat the body as
 * HTML or plain text.
 */
public abstract class Email {

	/**
	 * Sends an email to the device for the recipients specified.
	 * @param context						The context of the activity/service etc.
	 * @param emailAddresses		An array of email addresses (strings) for the recipients.
	 * @param subject						The subject text.
	 * @param content						The content of the email.
	 * @param type							The content type to differentiate between HTML and plain text.
	 */
	public static void send(Context context, String[] emailAddresses, String subject, String content, ContentType type) {
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType(type.value());
		intent.putExtra(android.content.Intent.EXTRA_EMAIL, emailAddresses);
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, content);
		// The chooser lets the user pick the mail app, and its title is the text shown.
		context.startActivity(Intent.createChooser(intent, "Send Mail..."));
	}
}
