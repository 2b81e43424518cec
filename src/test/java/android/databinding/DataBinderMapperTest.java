/*
 * Checks the data binding mapper under Robolectric. Each material-intro layout, inflated in
 * portrait or landscape, maps from its root view's tag back to its own layout id and to the
 * matching binding class. For the slide layouts, a view with no tag or with another layout's tag
 * throws. Unknown layouts, tags and BR ids give null or zero instead.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brabenex.flashedu.BR;
import com.brabenex.flashedu.R;
import com.heinrichreimersoftware.materialintro.databinding.MiActivityIntroBinding;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingLandImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingLandImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    private final DataBinderMapper mapper = new DataBinderMapper();

    /** Inflates the layout and binds it as the runtime does: layout id from the root's tag. */
    private Class<?> bind(int layoutId) {
        // With no parent, inflate returns the layout's own root view, whose tag the mapper reads.
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layoutId, null);
        int tagLayoutId = mapper.getLayoutId((String) view.getTag());
        // Fails before any binding is made if the tag resolves to another layout or to zero.
        assertEquals(layoutId, tagLayoutId);
        return mapper.getDataBinder(null, view, tagLayoutId).getClass();
    }

    @Test
    public void portraitLayoutsBindToTheirBindings() {
        assertSame(MiActivityIntroBinding.class, bind(R.layout.mi_activity_intro));
        // With no qualifier, the default layouts are inflated, so the slides must give the
        // non-Land Impl classes.
        assertSame(MiFragmentSimpleSlideBindingImpl.class, bind(R.layout.mi_fragment_simple_slide));
        assertSame(MiFragmentSimpleSlideScrollableBindingImpl.class, bind(R.layout.mi_fragment_simple_slide_scrollable));
    }

    /**
     * The land qualifier makes the inflater pick the landscape slide layouts. The same layout ids
     * must then give the Land bindings.
     */
    @Test
    @Config(qualifiers = "land")
    public void landscapeSlidesBindToTheLandBindings() {
        assertSame(MiFragmentSimpleSlideBindingLandImpl.class, bind(R.layout.mi_fragment_simple_slide));
        assertSame(MiFragmentSimpleSlideScrollableBindingLandImpl.class, bind(R.layout.mi_fragment_simple_slide_scrollable));
    }

    @Test
    public void slidesWithoutAKnownTagThrow() {
        // A bare FrameLayout has no tag of its own, so each case can set the tag it needs.
        View view = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int layoutId : new int[] {R.layout.mi_fragment_simple_slide, R.layout.mi_fragment_simple_slide_scrollable}) {
            // For these slide ids, a missing tag throws a RuntimeException with this exact message
            // rather than returning null.
            view.setTag(null);
            assertEquals("view must have a tag",
                    assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, layoutId)).getMessage());
            // A well-formed tag that names a different layout is rejected with
            // IllegalArgumentException.
            view.setTag("layout/mi_activity_intro_0");
            assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, layoutId));
        }
    }

    @Test
    public void unknownLayoutsTagsAndBrIdsGiveNothing() {
        // Layout id 0 matches no layout, so null comes back instead of an exception.
        assertNull(mapper.getDataBinder(null, new FrameLayout(RuntimeEnvironment.getApplication()), 0));
        // A null tag and an unknown tag both give 0, the id that getDataBinder answers with null.
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals("_all", mapper.convertBrIdToString(BR._all));
        // The id after BR._all and a negative id both give null, so lookups beyond the known ids
        // return null rather than throwing.
        assertNull(mapper.convertBrIdToString(BR._all + 1));
        assertNull(mapper.convertBrIdToString(-1));
    }
}
