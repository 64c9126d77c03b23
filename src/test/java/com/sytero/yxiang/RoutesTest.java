/*
 * Checks the app's ARouter routes. The first test loads the generated route tables of seven groups
 * into one map and navigates to every path in it. The second test checks that a route's extras
 * fill the target activity's fields, including a serializable object.
 */
package com.sytero.yxiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sytero.home.activity.MaterialViewDetailActivity;
import com.sytero.module.common.domain.HomeItemBean;
import com.sytero.support.AppTestBase;
import com.sytero.tool.activity.DocEActivityView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;
import java.util.TreeMap;

public class RoutesTest extends AppTestBase {

    @Test
    public void everyPathOfTheRouteTablesResolvesToItsClass() throws Exception {
        // The TreeMap keeps the paths sorted, so the routes are visited, and any failure is named,
        // in the same order on every run.
        Map<String, RouteMeta> atlas = new TreeMap<>();
        // The generated group classes are loaded by name: a group left out of this list is never
        // checked, and a renamed group fails in Class.forName.
        for (String group : new String[]{"common", "document", "home", "image", "main", "mine", "tool"}) {
            ((IRouteGroup) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group)
                    .getDeclaredConstructor().newInstance()).loadInto(atlas);
        }
        // The seven groups hold 36 paths between them, so adding or removing a route changes this
        // count.
        assertEquals(36, atlas.size());
        for (Map.Entry<String, RouteMeta> route : atlas.entrySet()) {
            Object result = ARouter.getInstance().build(route.getKey()).navigation();
            // Fragment routes return the new fragment from navigation. Other routes start an
            // Intent, which is read back through the application.
            if (route.getValue().getType() == RouteType.FRAGMENT) {
                assertTrue(route.getKey(), route.getValue().getDestination().isInstance(result));
            } else {
                assertEquals(route.getKey(), route.getValue().getDestination().getName(), nextStarted().getComponent().getClassName());
            }
        }
    }

    @Test
    public void autowiredFieldsAreFilledFromTheExtras() {
        ARouter.getInstance().build("/tool/tool/createFrag/video/doc").withInt("type", 1).navigation();
        // Only create() runs, so the type field must already be set once onCreate has run.
        assertEquals(1, Robolectric.buildActivity(DocEActivityView.class, nextStarted()).create().get().type);

        // The object travels as a serializable extra and must arrive with its id and the type
        // extra alongside it.
        HomeItemBean material = new HomeItemBean();
        material.id = 203;
        material.url = base + "files/image203.png";
        ARouter.getInstance().build("/home/view/homeFrag/material/detail").withSerializable("material", material)
                .withInt("type", 2).navigation();
        MaterialViewDetailActivity detail = Robolectric.buildActivity(MaterialViewDetailActivity.class, nextStarted()).create().get();
        assertEquals(203, detail.material.id);
        assertEquals(2, detail.type);
    }
}
