/*
 * Shows image paths as circle-cropped thumbnails in a RecyclerView, loading each with Glide and
 * passing taps to the listener given at construction. The list stays null, and the view empty,
 * until setImageList supplies a non-null list, which then redraws every row.
 */
package library.camera.whatsapp.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import library.camera.whatsapp.R;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.CustomViewHolder> {

    private List<String> imageList;
    IGalleryClick galleryClick;

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_list_item, parent, false);
        return new CustomViewHolder(view);
    }

    GalleryAdapter(IGalleryClick galleryClick) {
        this.galleryClick = galleryClick;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        String image = imageList.get(position);
        // The tap looks the path up again by the bound position, so it reports whatever path sits
        // at that index in the list held when tapped.
        holder.galleryImage.setOnClickListener(view -> {
            // The constructor accepts a null listener, in which case taps do nothing.
            if (galleryClick != null)
                galleryClick.onGalleryImageClicked(imageList.get(position));
        });
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        Glide.with(holder.itemView.getContext()).load(image).apply(requestOptions).into(holder.galleryImage);
    }

    @Override
    public int getItemCount() {
        // Before the first non-null setImageList the list is null, giving zero rows.
        return imageList == null ? 0 : imageList.size();
    }

    void setImageList(List<String> imageList) {
        // A null argument is ignored and the current list kept; otherwise every row is rebound,
        // since no per-item change is reported.
        if (imageList != null){
            this.imageList = imageList;
            notifyDataSetChanged();
        }
    }

    static class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView galleryImage;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view is found once per holder and reused across rebinds.
            galleryImage = itemView.findViewById(R.id.iv_galleryImage);
        }
    }

    public interface IGalleryClick {
        void onGalleryImageClicked(String path);
    }
}
