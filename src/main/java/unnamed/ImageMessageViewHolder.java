/*
 * Binds one chat row that can show a picture. The constructor looks up the row's text, picture and
 * button views once. bindImages finds a base64 picture in the message's JSON content and shows or
 * hides the ImageView. sharePicture writes the shown bitmap to a cache file and opens the system
 * share chooser for it. adapter and listener are only stored here.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import io.github.tellerix.oxproxion.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class ImageMessageViewHolder extends RecyclerView.ViewHolder {
    public final ChatAdapter adapter;
    public final Function2 listener;
    public final TextView textView;
    public final ImageButton editButton;
    public final ImageButton deleteButton;
    public final ImageButton shareButton;
    public final ImageView imageView;
    public final ImageButton speakButton;
    public final ImageButton retryButton;

    public ImageMessageViewHolder(ChatAdapter adapter, View itemView, Function2 listener) {
        super(itemView);
        this.adapter = adapter;
        this.listener = listener;
        // An id missing from the layout leaves that field null.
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

    public final void bindImages(ChatMessage2 message) {
        JsonElement content = message.content;
        String imageData = null;
        // Content that is not a JSON array, such as a plain string, leaves imageData null and
        // hides the picture.
        if (content instanceof JsonArray) {
            Iterator iterator = ((Iterable) content).iterator();
            // Takes the base64 payload of the first "image_url" part.
            while (imageData == null && iterator.hasNext()) {
                JsonElement part = (JsonElement) iterator.next();
                JsonObject object = part instanceof JsonObject ? (JsonObject) part : null;
                if (object != null) {
                    JsonElement type = object.get("type");
                    JsonPrimitive primitive;
                    String typeName;
                    // A type given as JSON null counts as no type, so that part is skipped.
                    if (type != null && !((primitive = JsonElementKt.getJsonPrimitive(type)) instanceof JsonNull)) {
                        typeName = primitive.getContent();
                    } else {
                        typeName = null;
                    }
                    if (!Intrinsics.areEqual(typeName, "image_url")) {
                        object = null;
                    }
                    if (object != null) {
                        JsonElement imageUrl = object.get("image_url");
                        if (imageUrl != null) {
                            JsonElement url = JsonElementKt.getJsonObject(imageUrl).get("url");
                            if (url != null) {
                                String urlText = JsonElementKt.getJsonPrimitive(url).getContent();
                                if (urlText != null) {
                                    // Keeps the text after the first comma, so a data URL like
                                    // data:image/png;base64,AAAA yields AAAA; text without a comma
                                    // is used whole.
                                    imageData = StringsKt.substringAfter(urlText, ",", urlText);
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
                // Flag 0 is Base64.DEFAULT; malformed base64 throws IllegalArgumentException,
                // which the catch turns into a hidden view.
                byte[] bytes = Base64.decode(imageData, 0);
                imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                imageView.setVisibility(View.VISIBLE);
                return;
            } catch (Exception e) {
                imageView.setVisibility(View.GONE);
                return;
            }
        }

        // No image_url part was found, so the view is hidden.
        imageView.setVisibility(View.GONE);
    }

    /** Shares the picture the row shows, as a PNG in the cache handed on through the app's file provider. */
    public final void sharePicture() {
        Context context = itemView.getContext();
        // The fixed name means each share overwrites the previous file.
        File file = new File(context.getCacheDir(), "shared_image.png");
        // try-with-resources closes the stream before the URI is built, so the file is complete
        // when shared. The drawable must be a BitmapDrawable, as setImageBitmap in bindImages
        // provides.
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((BitmapDrawable) imageView.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Only an IOException from writing is caught; the chooser is not opened then.
            Toast.makeText(context, "Could not share the image", Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority is the package name plus .fileprovider; getUriForFile throws
        // IllegalArgumentException unless a provider with that authority is declared and its paths
        // cover the cache directory.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI without storage
        // permissions.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(send, "Share image"));
    }
}
