/*
 * Base ViewModel for the binding screens, plus the lookup that finds which ViewModel class a
 * screen asks for.
 */
package com.sytero.library.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseViewModel extends AndroidViewModel {
    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /** 页面类的第二个泛型参数（ViewModel 类型），沿父类向上查找 */
    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> Class<VM> typeOf(Class<?> type) {
        // Walks from the screen class up through its superclasses. For a class extending
        // BaseViewActivity<HomeBinding, HomeViewModel> the first step finds HomeViewModel. A
        // superclass whose second argument is still a type variable is skipped.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                if (args.length > 1 && args[1] instanceof Class) {
                    return (Class<VM>) args[1];
                }
            }
        }
        // Reached when no level names a concrete second type argument, so a plain BaseViewModel is
        // created.
        return (Class<VM>) BaseViewModel.class;
    }
}
