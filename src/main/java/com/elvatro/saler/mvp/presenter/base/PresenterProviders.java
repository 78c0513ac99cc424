/*
 * Builds a view's presenters by reflection and wires them into its fields, returning the provider
 * that PresenterDispatch later walks. inject first creates every listed class through its
 * no-argument constructor, then scans the view's own declared fields.
 */
package com.elvatro.saler.mvp.presenter.base;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates the presenters listed in a view's @CreatePresenter, in that order, and puts each into
 * the view's @PresenterVariable field of its type.
 */
public class PresenterProviders {

    private final List<BasePresenter> mPresenters = new ArrayList<>();

    public static PresenterProviders inject(Object view) {
        PresenterProviders providers = new PresenterProviders();
        CreatePresenter createPresenter = view.getClass().getAnnotation(CreatePresenter.class);
        try {
            if (createPresenter != null) {
                for (Class<?> cls : createPresenter.presenter()) {
                    // Each class needs an accessible no-argument constructor and must be a
                    // BasePresenter; a failed cast throws ClassCastException, which is not caught
                    // here.
                    providers.mPresenters.add((BasePresenter) cls.getDeclaredConstructor().newInstance());
                }
            }
            // getDeclaredFields covers only the concrete class, so @PresenterVariable fields
            // declared in a superclass are never filled.
            for (Field field : view.getClass().getDeclaredFields()) {
                if (field.getAnnotation(PresenterVariable.class) == null) {
                    continue;
                }
                for (BasePresenter presenter : providers.mPresenters) {
                    // The first matching presenter wins: if two presenters share a type, say one
                    // class listed twice, every field of that type gets the first.
                    if (field.getType().isInstance(presenter)) {
                        field.setAccessible(true);
                        field.set(view, presenter);
                        break;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return providers;
    }

    public BasePresenter getPresenter(int index) {
        return mPresenters.get(index);
    }

    List<BasePresenter> getPresenters() {
        return mPresenters;
    }
}
