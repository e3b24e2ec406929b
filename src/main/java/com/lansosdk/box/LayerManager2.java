/*
 * Keeps an ordered list of live layers plus staged additions and removals, which only flushPending
 * applies. flushPending initializes added layers, releases removed ones, and can clear everything
 * when the dirty flag is set. updateAll, renderAll and findLayerAt see only live layers, and each
 * of them skips layers whose isReady is false. Most methods synchronize on the manager itself;
 * flushPending first locks the layers list and then the manager.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LayerManager2 {
    private ArrayList<BaseLayer2> layers = new ArrayList<>();
    private ArrayList<BaseLayer2> pendingAdds = new ArrayList<>();
    private ArrayList<BaseLayer2> pendingRemoves = new ArrayList<>();
    /**
     * When set, the next flushPending releases every live layer, drops staged removals and clears
     * the flag.
     */
    private AtomicBoolean dirty = new AtomicBoolean(false);

    /**
     * 判断坐标点是否命中图层。
     *
     * @param layer  要判断的图层。类型：BaseLayer2
     * @param touchX 坐标值的x轴。类型：float
     * @param touchY 坐标值的y轴。类型：float
     * @return 命中判断结果。类型：boolean
     * true: 命中
     * false: 未命中
     */
    private boolean hitTest(BaseLayer2 layer, float touchX, float touchY) {
        synchronized (this) {
            boolean hit = false;
            if (layer != null) {
                LSORect bounds = layer.getBounds();
                if (touchX >= bounds.x && touchX <= bounds.x + bounds.width
                  
                        && touchY >= bounds.y && touchY <= bounds.y + bounds.height
                      
                        && layer.isReady() && layer.isTouchable()) {
                    hit = true;
                }
            }
            return hit;
        }
    }

    /**
     * 寻找指定坐标点处的最上层图层。
     *
     * @param x x. 类型： float
     * @param y y. 类型： float
     * @return 命中图层。类型： BaseLayer2
     * 如果没有任何命中的图层，返回null
     */
    public final BaseLayer2 findLayerAt(float x, float y) {
        // Keeps overwriting the result, so when layers overlap, the one latest in list order wins.
        synchronized (this) {
            BaseLayer2 result = null;
            for (BaseLayer2 layer : layers) {
                if (hitTest(layer, x, y)) {
                    result = layer;
                }
            }
            return result;
        }
    }

    /**
     * 隐藏（视觉）所有的图层。
     */
    public final void hideAll() {
        synchronized (this) {
            for (BaseLayer2 layer : layers) {
                // Only calls setVisible(false). isReady is unchanged, so updateAll and renderAll
                // still process these layers.
                layer.setVisible(false);
            }
        }
    }

    public final void seekAll(long timeUs) {
        synchronized (this) {
            for (BaseLayer2 layer : layers) {
                // Only sets the time each layer passes to its animations and effects.
                layer.setTimeUs(timeUs);
            }
        }
    }

    /**
     * 将一个图层增加到预处理集合中。
     *
     * @param layer 预处理集合中待增加的图层。类型：BaseLayer2
     */
    public final void addLayer(BaseLayer2 layer) {
        synchronized (this) {
            // The layer stays invisible to every pass until flushPending. Adding it twice is
            // harmless, because flushPending puts each layer into the live list once.
            pendingAdds.add(layer);
        }
    }

    /**
     * 对所有图层设置是否支持触控。
     *
     * @param enabled 支持触控判定。类型：boolean值。
     *                true： 支持触控
     *                false：不支持触控
     */
    protected final void setAllTouchEnabled(boolean enabled) {
        synchronized (this) {
            for (BaseLayer2 layer : layers) {
                layer.setTouchEnabled(enabled);
            }
        }
    }

    /**
     * 更新所有的图层。
     */
    public final void updateAll() {
        synchronized (this) {
            for (BaseLayer2 layer : layers) {
                if (layer.isReady()) {
                    layer.update();
                }
            }
        }
    }

    /**
     * 增加一个要被删除的图层。
     *
     * @param layer 待删除的图层。类型：BaseLayer2
     */
    public final void removeLayer(BaseLayer2 layer) {
        if (layer != null) {
            synchronized (this) {
                // Layers already in the live list are staged. A layer still waiting in pendingAdds
                // is taken out of it and staged as well, so it is released without being set up.
                if (layers.contains(layer) || pendingAdds.remove(layer)) {
                    pendingRemoves.add(layer);
                }
            }
        }
    }

    /**
     * 渲染所有图层的处理。
     */
    public final void renderAll() {
        synchronized (this) {
            for (BaseLayer2 layer : layers) {
                if (layer.isReady()) {
                    layer.prepare();
                }
            }
        }
    }

    /**
     * 清除所有待处理或者已有的图层。
     *
     * @return 类型：boolean值。
     * true： 清除前存在图层
     * false：没有可清除的图层
     */
    protected final boolean clearAll() {
        synchronized (this) {
            // Reports whether any staged or live layer existed, then releases and removes them
            // from the end backwards. Staged removals are left in place.
            boolean result = pendingAdds.size() > 0 || layers.size() > 0;
            if (pendingAdds.size() > 0) {
                int index = pendingAdds.size() - 1;
                while (index >= 0) {
                    BaseLayer2 layer = pendingAdds.get(index);
                    layer.release2();
                    pendingAdds.remove(index);
                    index--;
                }
                pendingAdds.clear();
            }
            if (layers.size() > 0) {
                int index = layers.size() - 1;
                while (index >= 0) {
                    BaseLayer2 layer = layers.get(index);
                    layer.release2();
                    layers.remove(index);
                    index--;
                }
                layers.clear();
            }
            return result;
        }
    }
  
  
  
  
    /**
     * Applies staged changes in a fixed order: a full clear when dirty, then removals, then
     * additions. A live layer that is removed and re-added in one cycle is released and then
     * initialized again. Returns true when anything was cleared, removed or added.
     */
    public final boolean flushPending(){
        synchronized (layers){
            boolean rendering =false;
            if (dirty.get()) {
                synchronized (this) {
                    {
                        int index = layers.size() - 1;
                        while (index >= 0) {
                            BaseLayer2 layer = layers.get(index);
                            layer.release2();
                            layers.remove(index);
                            index--;
                        }
                        layers.clear();
                    }
                }
                pendingRemoves.clear();
                rendering =true;;
                dirty.set(false);
            }

            synchronized (this) {
                if (pendingRemoves.size() > 0) {
                    int index = pendingRemoves.size() - 1;
                    while (index >= 0) {
                        BaseLayer2 layer = pendingRemoves.get(index);
                        if (layers.contains(layer)) {
                            layers.remove(layer);
                        }
                        layer.release2();
                        pendingRemoves.remove(index);
                        index--;
                    }
                    pendingRemoves.clear();
                    rendering =true;
                }
            }

            synchronized (this) {
                if (pendingAdds.size() > 0) {
                    int index = 0;
                    while (index < pendingAdds.size()) {
                        BaseLayer2 layer = pendingAdds.get(index);
                        // Runs for every staged entry. It does nothing for a layer that is already
                        // prepared.
                        layer.initialize();
                        if (!layers.contains(layer)) {
                            layers.add(layer);
                        }
                        index++;
                        rendering =true;
                    }
                    pendingAdds.clear();
                }
            }

            for(BaseLayer2 item:layers){
            }

            return rendering;
        }
    }
}
