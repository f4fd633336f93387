/*
 * Picks one of 29 numbered ShaderCatalog shader builders according to a type fixed at
 * construction, with a default builder for every other value. Every get() call goes back to
 * ShaderCatalog, so what it returns depends entirely on that catalog method.
 */
package com.bytedance.sdk.gromore.shader;

import java.util.function.Supplier;

public final class ShaderFactory implements Supplier{
    /**
     * Final and public. It is read on each get() call and never changes after the constructor.
     */
    public final int type;
    public ShaderFactory(int type) {
        this.type = type;
    } 
    @Override 
    public final Object get() {
        // Types 0 through 28 each map to createShader with the same number; for example, type 5
        // calls createShader5.
        switch (type) { 
            case 0: 
                return ShaderCatalog.createShader0();
            case 1: 
                return ShaderCatalog.createShader1();
            case 2: 
                return ShaderCatalog.createShader2();
            case 3: 
                return ShaderCatalog.createShader3();
            case 4: 
                return ShaderCatalog.createShader4();
            case 5: 
                return ShaderCatalog.createShader5();
            case 6: 
                return ShaderCatalog.createShader6();
            case 7: 
                return ShaderCatalog.createShader7();
            case 8: 
                return ShaderCatalog.createShader8();
            case 9: 
                return ShaderCatalog.createShader9();
            case 10: 
                return ShaderCatalog.createShader10();
            case 11: 
                return ShaderCatalog.createShader11();
            case 12: 
                return ShaderCatalog.createShader12();
            case 13: 
                return ShaderCatalog.createShader13();
            case 14: 
                return ShaderCatalog.createShader14();
            case 15: 
                return ShaderCatalog.createShader15();
            case 16: 
                return ShaderCatalog.createShader16();
            case 17: 
                return ShaderCatalog.createShader17();
            case 18: 
                return ShaderCatalog.createShader18();
            case 19: 
                return ShaderCatalog.createShader19();
            case 20: 
                return ShaderCatalog.createShader20();
            case 21: 
                return ShaderCatalog.createShader21();
            case 22: 
                return ShaderCatalog.createShader22();
            case 23: 
                return ShaderCatalog.createShader23();
            case 24: 
                return ShaderCatalog.createShader24();
            case 25: 
                return ShaderCatalog.createShader25();
            case 26: 
                return ShaderCatalog.createShader26();
            case 27: 
                return ShaderCatalog.createShader27();
            case 28: 
                return ShaderCatalog.createShader28(); 
        } 
        // Reached for any type outside 0–28, such as -1 or 29, because no case matched.
        return ShaderCatalog.createDefaultShader(); 
    } 
}
