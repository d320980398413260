/*
 * Shows one checkbox per permission in a vertical list and passes every toggle straight to the
 * handle's setPermission. setPermissions builds the rows from a map and records each box in rows
 * under its permission, and updatePermission later uses that map to find a row and set its state,
 * so it only has an effect after setPermissions has added that permission. Because
 * CheckBox.setChecked fires the change listener whenever the state really changes, an update made
 * through updatePermission is also sent on to the handle.
 */
package app.core.vs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.cocos.game.CocosGameHandle;

import java.util.EnumMap;
import java.util.Map;

/** A game's permission settings: a switch a permission, each change handed to the game's handle. */
public class AuthorityDialog extends Dialog {
    public final CocosGameHandle.GameAuthoritySettingHandle handle;
    public final LinearLayout list;
    /**
     * An EnumMap keyed by permission, so each permission has at most one box here; a later put for
     * the same permission replaces the entry but leaves the earlier view in the list.
     */
    public final Map<CocosGameHandle.Permission, CheckBox> rows = new EnumMap<>(CocosGameHandle.Permission.class);

    public AuthorityDialog(Context context, CocosGameHandle.GameAuthoritySettingHandle handle) {
        super(context);
        this.handle = handle;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
    }

    public void setPermissions(Map<CocosGameHandle.Permission, Boolean> permissions) {
        for (Map.Entry<CocosGameHandle.Permission, Boolean> entry : permissions.entrySet()) {
            final CocosGameHandle.Permission permission = entry.getKey();
            CheckBox row = new CheckBox(getContext());
            row.setText(permission.name());
            // Boolean.TRUE.equals treats a null value as unchecked instead of failing on unboxing.
            row.setChecked(Boolean.TRUE.equals(entry.getValue()));
            // The captured permission is the final local of this iteration, so each box reports
            // its own permission, with checked being the box's new state.
            row.setOnCheckedChangeListener((button, checked) -> handle.setPermission(permission, checked));
            rows.put(permission, row);
            list.addView(row);
        }
    }

    public void updatePermission(CocosGameHandle.Permission permission, boolean granted) {
        CheckBox row = rows.get(permission);
        // Null when the permission was never passed to setPermissions; the call then does nothing.
        if (row != null) {
            row.setChecked(granted);
        }
    }
}
