package unnamed;

import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;

/**
 * Holds the views of one image message row and binds the first image found in the message.
 */
public final class ImageMessageViewHolder extends BaseViewHolder {
    public final ChatAdapter adapter;
    public final DelegatingWrapper2 listener;
    public final TextView textView;
    public final ImageButton editButton;
    public final ImageButton deleteButton;
    public final ImageButton shareButton;
    public final ImageView imageView;
    public final ImageButton speakButton;
    public final ImageButton retryButton;

    public ImageMessageViewHolder(ChatAdapter adapter, View itemView, DelegatingWrapper2 listener) {
        super(itemView);
        this.adapter = adapter;
        this.listener = listener;
        View found = itemView.findViewById(R.id.textView);
        this.textView = (TextView) found;
        found = itemView.findViewById(R.id.editButton);
        this.editButton = (ImageButton) found;
        found = itemView.findViewById(R.id.deleteButton);
        this.deleteButton = (ImageButton) found;
        found = itemView.findViewById(R.id.shareButton);
        this.shareButton = (ImageButton) found;
        found = itemView.findViewById(R.id.imageView);
        this.imageView = (ImageView) found;
        found = itemView.findViewById(R.id.speakButton);
        this.speakButton = (ImageButton) found;
        found = itemView.findViewById(R.id.retryButton);
        this.retryButton = (ImageButton) found;
    }

    /**
     * Only a JSON array content is searched. Any other content, or an array without a usable
     * "image_url" part, hides the image view.
     */
    public final void bindImages(ChatMessage2 message) {
        JsonValue content = message.content;
        String imageData = null;
        if (content instanceof JsonArrayValue) {
            Iterator iterator = ((Iterable) content).iterator();
            // Takes the base64 payload of the first "image_url" part.
            while (imageData == null && iterator.hasNext()) {
                JsonValue part = (JsonValue) iterator.next();
                // Parts that are not JSON objects are skipped.
                JsonObjectValue object = part instanceof JsonObjectValue ? (JsonObjectValue) part : null;
                if (object != null) {
                    JsonValue type = (JsonValue) object.get("type");
                    JsonPrimitiveValue primitive;
                    String typeName;
                    // A missing or JSON-null "type" counts as no type, so the part is skipped.
                    if (type != null && !((primitive = JsonValues.asPrimitive(type)) instanceof JsonNullValue)) {
                        typeName = primitive.getContent();
                    } else {
                        typeName = null;
                    }
                    if (!Checks.areEqual(typeName, "image_url")) {
                        object = null;
                    }
                    if (object != null) {
                        JsonValue imageUrl = (JsonValue) object.get("image_url");
                        if (imageUrl != null) {
                            JsonValue url = (JsonValue) JsonValues.asObject(imageUrl).get("url");
                            if (url != null) {
                                String urlText = JsonValues.asPrimitive(url).getContent();
                                if (urlText != null) {
                                    // Keeps the text after the comma, or the whole string when
                                    // there is no comma. For example, "data:image/png;base64,AAAA"
                                    // gives "AAAA".
                                    imageData = StringUtils.substringAfter(urlText, ",", urlText);
                                }
                            }
                        }
                    }
                }
            }
        }

        ImageView imageView = this.imageView;
        if (imageData != null) {
            try {
                // Flag 0 is Base64.DEFAULT. A decoding exception hides the view rather than
                // propagating.
                byte[] bytes = Base64.decode(imageData, 0);
                imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                imageView.setVisibility(View.VISIBLE);
                return;
            } catch (Exception e) {
                imageView.setVisibility(View.GONE);
                return;
            }
        }

        // Every path sets the visibility, so the view never keeps a state left from before.
        imageView.setVisibility(View.GONE);
    }
}
