/*
 * Loads province, city and county data from a JSON asset into lazily built lists that feed a
 * three-level picker, adds pinyin sort letters and section flags to the city list, and parses
 * area-code and bank assets. Each parser reads the asset text through getJson, splits it with
 * JSONArray and maps every element to a bean through Gson. Any failure is printed, and the list
 * built so far (possibly empty) is returned. Reading list_city1 is what fills list_city2, so
 * setCity passes list_city1 before list_city2. filledData sets sortLetters, then sorts, and only
 * then calls initLetter.
 */
package com.jallerex.yunlibrary.tools

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.jallerex.yunlibrary.base.BaseApplication
import com.jallerex.yunlibrary.bean.AreaCodeBean
import com.jallerex.yunlibrary.bean.BankListBean
import com.jallerex.yunlibrary.bean.CityBean
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Collections
import java.util.Comparator
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination
import org.json.JSONArray

object CityUtils {
    /**
     * Lines are appended without separators, so a JSON text split across lines is joined directly.
     * On IOException the text read so far, possibly empty, is returned.
     */
    fun getJson(context: Context, fileName: String?): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager = context.assets
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName!!)
                )
            )
            var line: String?
            bf.use {
                // also stores each readLine result in line before the null test, so the loop ends
                // at the end of the stream.
                while (bf.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }
    /**
     * 三级联动数据：省
     */
    val list_city: ArrayList<CityBean> by lazy {
        getProvinceData()
    }

    /**
     * 三级联动数据：市，同时填充 list_city2 的区县数据
     */
    val list_city1: ArrayList<ArrayList<CityBean.CitiesBean>> by lazy {
        //遍历数据
        val list_cityCode = ArrayList<ArrayList<CityBean.CitiesBean>>()
        // Each province adds one entry to list_city1 and one to list_city2, so the indices line
        // up: list_city1[p][c] is a city and list_city2[p][c][k] is one of its counties. The casts
        // require cities and counties to be non-null ArrayLists.
        for (bean in list_city) {
            list_cityCode.add(bean.cities as ArrayList<CityBean.CitiesBean>)
            val name1 = ArrayList<ArrayList<CityBean.CitiesBean.CitiesBean_2>>()
            for (cities1 in bean.cities as ArrayList<CityBean.CitiesBean>) {
                name1.add(cities1.counties as ArrayList<CityBean.CitiesBean.CitiesBean_2>)
            }
            // list_city2 is filled only here, so it stays empty until list_city1 is first read,
            // and the lazy block never adds to it a second time.
            list_city2.add(name1)
        }
        return@lazy list_cityCode
    }

    val list_city2: ArrayList<ArrayList<ArrayList<CityBean.CitiesBean.CitiesBean_2>>> =
        arrayListOf()

    /**
     *  解析省,市,区数据处理
     */
    fun getProvinceData(): ArrayList<CityBean> {
        val list = ArrayList<CityBean>()
        try {
            //如果assets目录下有一个city.json文件
            val jsonStr = BaseApplication.context?.let { getJson(it, "city.json") }
            val jsonBean = JSONArray(jsonStr)                            //创建一个JSONArray对象解析JSONobject对象
            // Each element is turned back into a string and handed to Gson on its own. An element
            // that fails ends the loop but keeps the provinces already added.
            for (i in 0 until jsonBean.length()) {           //考虑到目前用Json作为结构化数据的载体，json字符串需要两个步骤来创建，
                //一是先创建JSONObject对象，再将解析结构化数据的工作交给Gson
                list.add(
                    Gson().fromJson(
                        jsonBean.optJSONObject(i)
                            .toString(), CityBean::class.java
                    )
                )                                             //以json为载体的数据，创建好JSONObject对象后，借助Gson解析成实体类对象,返回数据集合
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * filledData sorts this cached list in place and sets fields on its items, so every later
     * reader sees that order and those fields.
     */
    val listCityAll: ArrayList<CityBean.CitiesBean> by lazy {
        getCityData(list_city)

    }

    /**
     * 只要获取各市  不要县区
     */
    fun getCityData(provinceList: ArrayList<CityBean>): ArrayList<CityBean.CitiesBean> {
        val areaList = ArrayList<CityBean.CitiesBean>()
        // A province whose cities is null adds nothing to the result.
        for (i in provinceList.indices) {
            // 遍历省份
            provinceList[i].cities?.let { area ->
                areaList.addAll(area)
            }
        }
        return areaList
    }

    /**
     * 获取各省内各市的区县数据
     */
    fun getAreaData(provinceList: ArrayList<CityBean>): ArrayList<ArrayList<ArrayList<CityBean.CitiesBean.CitiesBean_2>>> {
        val areaList = ArrayList<ArrayList<ArrayList<CityBean.CitiesBean.CitiesBean_2>>>()
        for (i in provinceList.indices) {
            //遍历所有省
            val cityList =
                ArrayList<ArrayList<CityBean.CitiesBean.CitiesBean_2>>()
            // Same shape as list_city2, but null cities or counties raise an exception here
            // instead of being skipped.
            for (city in provinceList[i].cities!!) {
                // 遍历省内所有市
                cityList.add(city.counties as ArrayList<CityBean.CitiesBean.CitiesBean_2>)
            }
            areaList.add(cityList)
        }

        return areaList
    }

    /**
     * 弹出省市区三级联动选择器，回调选中的省、市、区县
     */
    fun setCity(
        context: Context,
        CallBack: (CityBean, CityBean.CitiesBean, CityBean.CitiesBean.CitiesBean_2) -> Unit
    ) {
        // The callback gets the selected index at each level. A province with no cities gives a
        // blank CitiesBean, and a city with no counties gives a blank CitiesBean_2, so the
        // callback always receives three objects.
        ToolUtils.setThrid(context, list_city, list_city1, list_city2) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            CallBack.invoke(
                list_city[options1],
                if (list_city[options1].cities!!.isNotEmpty()) list_city[options1].cities!![option2]
                else CityBean.CitiesBean(),
                if (list_city[options1].cities!!.isNotEmpty() && list_city[options1].cities!![option2]
                        .counties!!.isNotEmpty()
                ) list_city[options1].cities!![option2].counties!![options3] else CityBean.CitiesBean.CitiesBean_2()
            )
        }
    }

    /**
     * 汉字转换成汉语拼音，没有拼音的字符不变
     * @param chineseStr
     * @return
     */
    @Throws(BadHanyuPinyinOutputFormatCombination::class)
    fun getPingYin(chineseStr: String): String {
        // A Chinese character adds its first pinyin reading, so a character with several readings
        // always takes the first one. Any other character, such as a digit, is kept as it is:
        // "北京1" becomes "BEIJING1".
        var pinyinStr = ""
        val charArray = chineseStr.toCharArray() //将汉字的几个字符放入数组
        for (i in charArray.indices) {
            val temp = PinyinHelper.toHanyuPinyinStringArray(
                charArray[i], getDefaultOutputFormat()
            )
            if (temp != null) {
                pinyinStr += temp[0]
            } else {
                pinyinStr += charArray[i]
            }
        }
        return pinyinStr
    }

    /**
     * Uppercase, no tone marks, and ü written as "U:", so the first letter is already an uppercase
     * ASCII letter.
     */
    private fun getDefaultOutputFormat(): HanyuPinyinOutputFormat {
        val defaultFormat = HanyuPinyinOutputFormat()
        defaultFormat.caseType = HanyuPinyinCaseType.UPPERCASE
        defaultFormat.toneType = HanyuPinyinToneType.WITHOUT_TONE
        defaultFormat.vCharType = HanyuPinyinVCharType.WITH_U_AND_COLON
        return defaultFormat
    }

    /**
     * 给所有市填充拼音首字母并按首字母排序
     *
     * @return
     */
    @Throws(BadHanyuPinyinOutputFormatCombination::class)
    fun filledData(): ArrayList<CityBean.CitiesBean> {
        val childBeanList = listCityAll

        // Example: a name whose pinyin starts with "S" gets "S". A name starting with a digit, or
        // one that yields empty pinyin, fails the [A-Z] test and gets "#". A null name throws at
        // the !! instead.
        for (i in childBeanList.indices) {
            val pinyin: String = getPingYin(childBeanList[i].name!!)
            val sortString: String = if (!TextUtils.isEmpty(pinyin)) {
                pinyin.substring(0, 1).uppercase()
            } else {
                ""
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches(Regex("[A-Z]"))) {
                childBeanList[i].sortLetters = sortString.uppercase()
            } else {
                childBeanList[i].sortLetters = "#"
            }
        }

        // After sorting, initLetter flags the first city of each letter. Within one letter, cities
        // keep the order they had in listCityAll.
        Collections.sort(childBeanList, PinyinComparatorAdmin())
        initLetter(childBeanList)
        return childBeanList
    }

    /**
     * 名字前的标志首字母
     *
     * @param mList
     */
    fun initLetter(mList: List<CityBean.CitiesBean>) {
        for (i in mList.indices) {
            // letter is true only at the first index holding that sortLetters value. Sorted [A, A,
            // B] gives true, false, true. Each item rescans the list, so the cost grows with the
            // square of its size.
            mList[i].letter =
                i == getPositionForSection(
                    mList,
                    mList[i].sortLetters!![0].code
                )
        }
    }

    //   根据首字母进行排序
    class PinyinComparatorAdmin :
        Comparator<CityBean.CitiesBean> {

        override fun compare(
            o1: CityBean.CitiesBean?,
            o2: CityBean.CitiesBean?
        ): Int {
            // Equal letters compare as 0. Together with Collections.sort being stable, this keeps
            // each letter group in its input order.
            return if (o1!!.sortLetters == o2!!.sortLetters) {
                0
            } else if (o1.sortLetters == "@"
                || o2.sortLetters == "#"
            ) {
                -1
            } else if (o1.sortLetters == "#" || o2.sortLetters == "@") {
                // "#" always sorts after every letter, and "@" before it. Example: "#" against "B"
                // returns 1.
                1
            } else {
                // Two different single letters fall through to plain string order, so "A" comes
                // before "B".
                o1.sortLetters!!.compareTo(o2.sortLetters.toString())
            }
        }
    }

    /**
     * 获取列表中（大写）首字母第一次出现的位置
     * @param mList
     * @param section
     * @return
     */
    fun getPositionForSection(mList: List<CityBean.CitiesBean>, section: Int): Int {
        // Compares only the first character of the uppercased sortLetters. An empty value would
        // throw here, but filledData always sets one letter or "#".
        for (i in mList.indices) {
            val sortStr: String = mList[i].sortLetters.toString().uppercase()
            if (sortStr[0].code == section) {
                return i
            }
        }
        // -1 means no item starts with that section character.
        return -1
    }

    /**
     * 解析assets中的区号数据
     */
    fun getAreaCode(context: Context): java.util.ArrayList<AreaCodeBean> {
        val list = java.util.ArrayList<AreaCodeBean>()

        try {
            //如果assets目录下有一个areacode.json文件
            val jsonStr = getJson(context, "areacode.json")
            val jsonBean =
                JSONArray(jsonStr)                            //创建一个JSONArray对象解析JSONobject对象
            for (i in 0 until jsonBean.length()) {           //考虑到目前用Json作为结构化数据的载体，json字符串需要两个步骤来创建，
                //一是先创建JSONObject对象，再将解析结构化数据的工作交给Gson
                list.add(
                    Gson().fromJson(
                        jsonBean.optJSONObject(i)
                            .toString(), AreaCodeBean::class.java
                    )
                )                                             //以json为载体的数据，创建好JSONObject对象后，借助Gson解析成实体类对象,返回数据集合
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Unlike getJson, this keeps each line as a separate entry and passes IOException on to the
     * caller instead of catching it.
     */
    @Throws(IOException::class)
    private fun readJsFileToList(context: Context, fileName: String): List<String> {
        val lines = mutableListOf<String>()

        // useLines closes the reader after all lines are copied into the list.
        context.assets.open(fileName).bufferedReader().useLines { lines.addAll(it) }

        return lines
    }

    /**
     * 解析assets中的银行列表数据
     */
    fun getBankList(context: Context): List<BankListBean> {
        val list = ArrayList<BankListBean>()
        try {
            // The asset is read as plain text through getJson, so its whole content must parse as
            // a single JSON array. Otherwise the catch returns what was collected, often nothing.
            val jsonStr = getJson(context, "bank.js")
            val jsonBean = JSONArray(jsonStr)
            for (i in 0 until jsonBean.length()) {
                list.add(
                    Gson().fromJson(
                        jsonBean.optJSONObject(i)
                            .toString(), BankListBean::class.java
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }
}
