/*
 * Lets a service method send a HashMap as its request body and add fixed entries to it that are
 * declared in annotations. Each annotation value has the form key:value. It is checked, parsed
 * into a number or kept as a string, and stored in one body handler that is created lazily and
 * cached on the RequestFactory.Builder, so all annotations on a method share it. When a request is
 * built, the handler merges these fixed entries into the map argument and converts the map with
 * Retrofit's HashMap request body converter. The handler also records parameter keys by position
 * so that duplicate keys are rejected.
 */
package retrofit2;

import static retrofit2.Utils.checkNotNull;
import static retrofit2.Utils.methodError;
import static retrofit2.Utils.parameterError;

import android.text.TextUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import javax.annotation.Nullable;

import okhttp3.RequestBody;

public class o {
    /**
     * The one-element array passed as both the parameter and the method annotations when looking
     * up the converter; this class never fills its slot, so it holds null.
     */
    static Annotation[] a = new Annotation[1];
    //生成一个不带任何注解信息的 HashMap 请求体处理器,并缓存在 builder 中
    public static a_2<?> a(Method method, RequestFactory.Builder builder, Retrofit retrofit
            , int index) {
        // Reusing the cached handler keeps one fixed-value map per method, so duplicate keys
        // across several annotations are caught.
        o.a_2 result = builder.x;
        if (result == null) {
            Converter converter;
            try {
                converter = retrofit.requestBodyConverter(HashMap.class, a, a);
            } catch (RuntimeException e) {
                // The converter lookup failure is reported against the given parameter index; the
                // annotation path passes -1.
                throw parameterError(method, e, index, "找不到转换器");
            }
            result = new a_2<>(method, converter);
            builder.x = result;
        }
        return result;

    }

    //return false means not find
    public static boolean a(Method method, RequestFactory.Builder builder, Retrofit retrofit
            , Annotation annotation) {
        // Each branch handles one annotation type, and the method returns true once the annotation
        // is consumed.
        if (annotation instanceof retrofit2.a.r) {
            String[] values = ((retrofit2.a.r) annotation).a();
            // Validation runs before the loop, so every entry splits into exactly two non-empty
            // parts and keyVs[1] always exists.
            a(method, annotation, values);
            for (String value : values) {
                Object valueReal = value;
                String[] keyVs = value.split(":");
                String theValue = keyVs[1];
                try {
                    valueReal = Double.parseDouble(theValue);
                } catch (Exception e) {
                    // If parsing fails, valueReal still holds the whole original entry, so the
                    // message shows what was written.
                    throw methodError(method, annotation.getClass().getSimpleName() + "请使用格式 key:value," +
                            "当前为%s 不能转换成 double", valueReal);
                }
                // For example, "price:9.5" stores the key "price" with the Double 9.5.
                a(method, a(method, builder, retrofit, -1), keyVs[0], valueReal);
            }
            return true;
        } else if (annotation instanceof retrofit2.a.s) {
            String[] values = ((retrofit2.a.s) annotation).a();
            a(method, annotation, values);
            for (String value : values) {
                Object valueReal = value;
                String[] keyVs = value.split(":");
                String theValue = keyVs[1];
                try {
                    valueReal = Float.parseFloat(theValue);
                } catch (Exception e) {
                    throw methodError(method, annotation.getClass().getSimpleName() + "请使用格式 key:value," +
                            "当前为%s 不能转换成 float", valueReal);
                }
                a(method, a(method, builder, retrofit, -1), keyVs[0], valueReal);
            }
            return true;
        } else if (annotation instanceof retrofit2.a.t) {
            String[] values = ((retrofit2.a.t) annotation).a();
            a(method, annotation, values);
            for (String value : values) {
                Object valueReal = value;
                String[] keyVs = value.split(":");
                String theValue = keyVs[1];
                try {
                    valueReal = Integer.parseInt(theValue);
                } catch (Exception e) {
                    throw methodError(method, annotation.getClass().getSimpleName() + "请使用格式 key:value," +
                            "当前为%s 不能转换成 int", valueReal);
                }
                a(method, a(method, builder, retrofit, -1), keyVs[0], valueReal);
            }
            return true;
        } else if (annotation instanceof retrofit2.a.u) {
            String[] values = ((retrofit2.a.u) annotation).a();
            a(method, annotation, values);
            for (String value : values) {
                Object valueReal = value;
                String[] keyVs = value.split(":");
                String theValue = keyVs[1];
                try {
                    valueReal = Long.parseLong(theValue);
                } catch (Exception e) {
                    throw methodError(method, annotation.getClass().getSimpleName() + "请使用格式 key:value"
                            + ",当前为\"%s\"不能转换成 long", valueReal);
                }
                a(method, a(method, builder, retrofit, -1), keyVs[0], valueReal);
            }
            return true;
        } else if (annotation instanceof retrofit2.a.v) {
            String[] values = ((retrofit2.a.v) annotation).a();
            a(method, annotation, values);
            for (String value : values) {
                String[] keyVs = value.split(":");
                String theValue = keyVs[1];
                if (TextUtils.isEmpty(theValue)) {
                    throw methodError(method, annotation.getClass().getSimpleName() + "请使用格式 key:value,当前为\"%s\"缺失value", value);
                }
                // The string value is stored as written, without any conversion.
                a(method, a(method, builder, retrofit, -1), keyVs[0], theValue);
            }

            return true;
        }
        return false;
    }

    //check every static value in the annotation
    static void a(Method method, Annotation annotation, String[] values) {
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                throw methodError(method, annotation.getClass().getSimpleName() + "注解中的某个值为空");
            }
            String[] keyValues = value.split(":");
            if (keyValues.length != 2) {
                throw methodError(method, annotation.getClass().getSimpleName() + "请使用格式 key:value,当前为%s",
                        value);
            }
            if (TextUtils.isEmpty(keyValues[0])) {
                throw methodError(method, retrofit2.a.t.class.getSimpleName() + "请使用格式 key:value,当前为\"%s\"缺失key",
                        value);
            }
            if (TextUtils.isEmpty(keyValues[1])) {
                throw methodError(method, retrofit2.a.t.class.getSimpleName() + "请使用格式 key:value,当前为\"%s\"缺失value",
                        value);
            }


        }
    }

    //static value
    static void a(Method method, o.a_2<?> contract, String key, Object value) {
        checkNotNull(contract, "需要传入" + contract.getClass().getSimpleName() + "这个处理器，因为要通过这个保存静态值");
        if (TextUtils.isEmpty(key))
            throw methodError(method, retrofit2.a.t.class.getSimpleName() + "key 不应该为空", key);
        if (value == null)
            throw methodError(method, retrofit2.a.t.class.getSimpleName() + "的固定值中value 不应该为空", value);
        contract.a(key, value);
    }

    /**
     * The body handler. a is the method used in error messages, b converts the map, c lists the
     * parameter keys by position, and d holds the fixed entries and is created on first use.
     */
    static final class a_2<T> extends ParameterHandler<T> {
        private final Method a;
        private final Converter<T, RequestBody> b;
        private final ArrayList<String> c = new ArrayList<>();
        private HashMap<String, Object> d;

        a_2(Method method, Converter<T, RequestBody> converter) {
            this.a = method;
            this.b = converter;
        }

        @Override
        void apply(RequestBuilder builder, @Nullable T value) {
            if (value == null) {
                throw parameterError(a, -1, "Body parameter value must not be null.");
            }
            // The fixed entries are put into the argument map itself, so they replace any entries
            // the caller gave with the same key.
            if (d != null && d.size()>0) {
                ((HashMap<String, Object>) value).putAll(d);
            }
            RequestBody body;
            try {
                body = b.convert(value);
            } catch (IOException e) {
                throw parameterError(a, e, -1, "Unable to convert " + value + " to RequestBody");
            }
            builder.setBody(body);
        }

        /**
         * Rejects a key that is already a fixed entry or is already registered at another
         * position.
         */
        public void a(int position, String key) {
            if (d != null && d.containsKey(key)) {
                throw parameterError(a, position, "当前位置的param的key和固定值都重复使用了%s", key);
            }
            int index = c.indexOf(key);
            if (index >= 0) {
                throw parameterError(a, position, "当前位置的param的key和%d位置的重复使用了%s", index, key);
            }

            // ArrayList.add inserts at the position and shifts later keys. A position larger than
            // the current size throws, so positions must be registered from 0 upward without gaps.
            c.add(position, key);
        }

        /**
         * Returns the key recorded for that parameter position.
         */
        public String a(int index) {
            return c.get(index);
        }

        public void a(String key, Object value) {
            // The map is created only when the first fixed entry arrives, which is why apply
            // checks for null.
            if (d == null)
                d = new HashMap<>();
            if (d.containsKey(key)) {
                throw methodError(a, retrofit2.a.t.class.getSimpleName() + "的key值重复使用了", key);
            }
            d.put(key, value);
        }
    }

}
